/*
 * The three buttons share one click handler that maps the tapped view to a mode and a repeat
 * period, saves the mode, switches the receiver on, arms the alarm and then hands over to
 * Grattitude_Activity.
 */
package com.solsaren.savelife.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.solsaren.savelife.R;

/**
 * Lets the user pick a package. The choice is stored as DonationMode 1, 2 or 3, and
 * BroadCastReceiver is enabled and triggered now and then once each period of that mode.
 */
public class Main_Activity extends BaseActivity implements View.OnClickListener {
	SharedPreferences sp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		findViewById(R.id.daily).setOnClickListener(this);
		findViewById(R.id.weekly).setOnClickListener(this);
		findViewById(R.id.monthly).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int donationMode;
		long period;
		// The periods match those that SplashScreen_Activity checks "Last Time" against.
		switch (view.getId()) {
		case R.id.daily:
			donationMode = 1;
			period = AlarmManager.INTERVAL_DAY;
			break;
		case R.id.weekly:
			donationMode = 2;
			// 7 × 24 × 3600 × 1000 ms is one week, and it still fits in an int.
			period = 604800000;
			break;
		case R.id.monthly:
			donationMode = 3;
			// 30 × 24 × 3600 × 1000 ms is 30 days; the L suffix is needed because the value
			// exceeds Integer.MAX_VALUE (2147483647).
			period = 2592000000L;
			break;
		default:
			// Clicks from any other view leave the preferences and the alarm untouched.
			return;
		}
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("DonationMode", donationMode);
		editor.commit();
		ComponentName cm = new ComponentName(this, BroadCastReceiver.class);
		PackageManager pm = getPackageManager();
		pm.setComponentEnabledSetting(cm,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		// The first trigger is now, so a broadcast fires at once; an equal PendingIntent replaces
		// any earlier alarm, so a new choice keeps a single schedule.
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				period, PendingIntent.getBroadcast(this, 0, new Intent(this,
						BroadCastReceiver.class), 0));
		// Finishing first drops this screen from the back stack, so Back from the next screen does
		// not return here.
		finish();
		startActivity(new Intent(this, Grattitude_Activity.class));
	}

}
