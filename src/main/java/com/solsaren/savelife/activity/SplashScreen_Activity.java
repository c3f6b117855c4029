/*
 * Shows a splash screen for 2.5 seconds, then chooses the next screen from the stored
 * "DonationMode" and "Last Time" preferences. Mode 0 goes to Main_Activity. Modes 1 to 3 go to
 * Grattitude_Activity while the day, week or month since the last send has not yet passed.
 * Otherwise BroadCastReceiver is disabled and the user falls back to Main_Activity.
 */
package com.solsaren.savelife.activity;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockActivity;
import com.solsaren.savelife.R;

public class SplashScreen_Activity extends SherlockActivity {

	int donationMode;
	SharedPreferences sp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.spalshscreen);
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		donationMode = sp.getInt("DonationMode", 0);

		// donationMode is read before posting, so the Runnable uses the value from creation time.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent intent;
				if (donationMode == 0) {
					intent = new Intent(SplashScreen_Activity.this,
							Main_Activity.class);
				} else {
					// A missing "Last Time" defaults to 0, so every period check fails: for mode
					// 2, now is compared with 0 + 604800000 ms and the fallback branch runs.
					long lastTime = sp.getLong("Last Time", 0);

					// Periods in ms: INTERVAL_DAY is 1 day, 604800000 is 7 days and 2592000000L is
					// 30 days, a long literal because it exceeds int range.
					if (donationMode == 1
							&& System.currentTimeMillis() < lastTime + AlarmManager.INTERVAL_DAY) {
						intent = new Intent(SplashScreen_Activity.this,
								Grattitude_Activity.class);
					} else if (donationMode == 2
							&& System.currentTimeMillis() < lastTime + 604800000) {
						intent = new Intent(SplashScreen_Activity.this,
								Grattitude_Activity.class);
					} else if (donationMode == 3
							&& System.currentTimeMillis() < lastTime
									+ 2592000000L) {
						intent = new Intent(SplashScreen_Activity.this,
								Grattitude_Activity.class);
					} else {
						ComponentName cm = new ComponentName(
								SplashScreen_Activity.this,
								BroadCastReceiver.class);
						PackageManager pm = getPackageManager();
						pm.setComponentEnabledSetting(cm,
								PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
								PackageManager.DONT_KILL_APP);
						intent = new Intent(SplashScreen_Activity.this,
								Main_Activity.class);
					}
				}
				// finish() removes the splash from the back stack, so Back does not return to it.
				finish();
				startActivity(intent);

			}
		}, 2500);

	}

}
