/*
 * Receives the sent-status broadcast for messages from BroadCastReceiver. Only when the result
 * code is RESULT_OK does it add one to the "Donated" count in the default preferences and log a
 * timed "Msg Sent" event. History_Activity displays that count.
 */
package com.solsaren.savelife.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import com.flurry.android.FlurryAgent;

public class TrackingReceiver extends BroadcastReceiver {
	BroadCastReceiver thisbroad;
	int donationCount = 0;
	SharedPreferences sp;
	MediaPlayer mp;

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean sent = false;

		// Any result other than RESULT_OK, such as a failed send, leaves sent false and changes
		// nothing.
		switch (getResultCode()) {

		case Activity.RESULT_OK:
			sent = true;
			break;

		}

		if (sent) {
			sp = PreferenceManager.getDefaultSharedPreferences(context);
			donationCount = sp.getInt("Donated", 0);
			SharedPreferences.Editor editor = sp.edit();
			// Read, add and write: a stored 4 becomes 5, and a missing key becomes 1.
			editor.putInt("Donated", donationCount + 1);
			editor.commit();
			FlurryAgent.setLogEvents(true);
			FlurryAgent.logEvent("Msg Sent", true);
		}
	}
}
