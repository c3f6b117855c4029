/*
 * Shows the screen for a user with an active package, labelled from the "DonationMode" preference,
 * with links to the history and info screens and a Facebook feed share. Sharing waits for login: a
 * click sets clicked, opens a session if none is open, and sessioncallback shows the share dialog
 * once the state becomes OPENED. The change button ends the package by disabling
 * BroadCastReceiver, resetting "DonationMode" to 0 and returning to Main_Activity.
 */
package com.solsaren.savelife.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsaren.savelife.R;
import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.WebDialog;
import com.flurry.android.FlurryAgent;

public class Grattitude_Activity extends BaseActivity implements View.OnClickListener {
	Button change;
	int donationMode;
	ImageView info;
	TextView tv_1, tv_2;
	Typeface tf;
	ImageView history, authButton;
	Session fbSession;
	SharedPreferences sp;
	private UiLifecycleHelper uiHelper;
	/**
	 * Set by a share click, so a session that opens later through sessioncallback shows the dialog
	 * only when the user asked for it.
	 */
	boolean clicked = false;
	TextView pkg;

	private Session.StatusCallback sessioncallback = new Session.StatusCallback() {

		@Override
		public void call(Session session, SessionState state, Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};

	private void onSessionStateChange(Session session, SessionState state,
			Exception exception) {
		// Only OPENED acts; every other state, including CLOSED_LOGIN_FAILED, does nothing and
		// leaves clicked as it was.
		if (state == SessionState.OPENED) {
			if (clicked) {
				showShareDialog();
			}
		} else if (state == SessionState.CLOSED_LOGIN_FAILED) {

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grattitude);
		// The timed "Changed Package" event stays open while this screen is shown and is ended by
		// the change button just before leaving.
		FlurryAgent.logEvent("Changed Package", true);
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		donationMode = sp.getInt("DonationMode", 0);
		authButton = (ImageView) findViewById(R.id.fb_share);
		pkg = (TextView) findViewById(R.id.pkg);
		change = (Button) findViewById(R.id.change);
		info = (ImageView) findViewById(R.id.info);
		history = (ImageView) findViewById(R.id.history);
		tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		tv_1 = (TextView) findViewById(R.id.tv1);
		tv_2 = (TextView) findViewById(R.id.textView1);
		pkg.setTypeface(tf);
		tv_1.setTypeface(tf);
		tv_2.setTypeface(tf);
		change.setTypeface(tf);

		// The helper is given sessioncallback so session state changes reach onSessionStateChange.
		uiHelper = new UiLifecycleHelper(this, sessioncallback);
		uiHelper.onCreate(savedInstanceState);
		fbSession = Session.getActiveSession();
		authButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clicked = true;
				// start Facebook Login
				if (Session.getActiveSession().isOpened()) {
					showShareDialog();
				} else if (fbSession.isOpened()) {
					clicked = true;
				} else {
					clicked = true;
					fbSession = Session.openActiveSession(
							Grattitude_Activity.this, true, sessioncallback);
				}

			}
		});
		change.setOnClickListener(this);
		info.setOnClickListener(this);
		history.setOnClickListener(this);

		// Modes 1, 2 and 3 map to Daily, Weekly and Monthly; any other value leaves the label as
		// the layout set it.
		if (donationMode == 1) {
			pkg.setText("Daily");
		} else if (donationMode == 2) {
			pkg.setText("Weekly");
		} else if (donationMode == 3) {
			pkg.setText("Monthly");
		}

	}

	// openActiveSession registered the callback on fbSession, which outlives this screen.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		fbSession.removeCallback(sessioncallback);
	}

	public void showShareDialog() {
		Session session = Session.getActiveSession();
		// With no active session nothing is shown.
		if (session != null) {

			Bundle params = new Bundle();
			params.putString("name", "Save a Life");
			params.putString("description",
					"Download this app and build Hillview Memorial Cancer Hospital in Rivertown");
			params.putString("link",
					"https://play.google.com/store/apps/details?id=com.solsaren.savelife");
			params.putString("picture",
					"http://images.example/albums/savelife/logo.png");

			WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(this,
					Session.getActiveSession(), params))
					.setOnCompleteListener(new WebDialog.OnCompleteListener() {

						@Override
						public void onComplete(Bundle values,
								FacebookException error) {
							// The toast appears only when the dialog completes without an error.
							if (error == null) {
								Toast.makeText(Grattitude_Activity.this,
										"Shared Successfully",
										Toast.LENGTH_LONG).show();
							}
						}

					}).build();
			feedDialog.show();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.history:
			Intent intent = new Intent(this, History_Activity.class);
			startActivity(intent);
			break;
		case R.id.info:
			intent = new Intent(this, SKMHInfo_Activity.class);
			startActivity(intent);
			break;
		case R.id.change:
			// Disabling the receiver with DONT_KILL_APP stops further sends without restarting the
			// app, and the reset mode makes SplashScreen_Activity route to Main_Activity on the
			// next launch.
			ComponentName cm = new ComponentName(this, BroadCastReceiver.class);
			PackageManager pm = getPackageManager();
			pm.setComponentEnabledSetting(cm,
					PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
					PackageManager.DONT_KILL_APP);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("DonationMode", 0);
			editor.commit();
			intent = new Intent(this, Main_Activity.class);
			finish();
			FlurryAgent.endTimedEvent("Changed Package");
			startActivity(intent);
			break;
		default:
			break;
		}

	}

}
