/*
 * Subclassed screens pass each activity result first to the superclass, then to the Facebook
 * session, so a login result reaches the session whichever screen started it.
 */
package com.solsaren.savelife.activity;

import android.content.Intent;

import com.actionbarsherlock.app.SherlockActivity;
import com.facebook.Session;

/**
 * Base of the app's screens. It hands each activity result, such as the Facebook login's, to the
 * active session.
 */
public class BaseActivity extends SherlockActivity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Session.getActiveSession().onActivityResult(this, requestCode,
				resultCode, data);
	}

}
