/*
 * Shows the donated total and offers the same Facebook feed share as Grattitude_Activity. The
 * total comes from the "Donated" count that TrackingReceiver raises on each successful send.
 * Sharing waits for login: a click sets clicked, opens a session if needed, and sessioncallback
 * shows the dialog once the state becomes OPENED.
 */
package com.solsaren.savelife.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsaren.savelife.R;
import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.WebDialog;

public class History_Activity extends BaseActivity {
	TextView donation;
	SharedPreferences sp;
	int donationCount;
	private ImageView authButton;
	Session fbSession;
	/**
	 * Set by a share click, so a session opened later shows the dialog only when the user asked
	 * for it.
	 */
	boolean clicked = false;
	private UiLifecycleHelper uiHelper;

	private Session.StatusCallback sessioncallback = new Session.StatusCallback() {

		@Override
		public void call(Session session, SessionState state, Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};

	private void onSessionStateChange(Session session, SessionState state,
			Exception exception) {
		// Only OPENED acts; a failed login does nothing.
		if (state == SessionState.OPENED) {

			if (clicked)
				showShareDialog();

		} else if (state == SessionState.CLOSED_LOGIN_FAILED) {

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history);

		sp = PreferenceManager.getDefaultSharedPreferences(this);
		donationCount = sp.getInt("Donated", 0);

		donation = (TextView) findViewById(R.id.donation);
		authButton = (ImageView) findViewById(R.id.fb_share);
		// The count is multiplied before joining the string, because * binds tighter than +, so 3
		// sends show "Rs. 60".
		donation.setText("Rs. " + donationCount * 20);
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
							History_Activity.this, true, sessioncallback);
				}

			}
		});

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
								Toast.makeText(History_Activity.this,
										"Shared Successfully",
										Toast.LENGTH_LONG).show();
							}
						}

					}).build();
			feedDialog.show();
		}
	}

}
