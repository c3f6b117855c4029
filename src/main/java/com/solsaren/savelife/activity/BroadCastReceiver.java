/*
 * Sends one fixed text message each time a broadcast arrives, then stores the current time under
 * "Last Time" in the default preferences. Sent-status results are delivered to TrackingReceiver,
 * which counts the successful sends. SplashScreen_Activity reads "Last Time" to decide whether a
 * period is covered, and it and Grattitude_Activity disable this component to stop the sends.
 */
package com.solsaren.savelife.activity;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;

public class BroadCastReceiver extends BroadcastReceiver {
	SharedPreferences sp;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Intent sentIntent = new Intent(context, TrackingReceiver.class);
			PendingIntent.getBroadcast(context, 0, sentIntent, 0);
			Intent deliveredIntent = new Intent("SMS_DELIVERED");
			sp = PreferenceManager.getDefaultSharedPreferences(context);

			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for the sent
			// callback across broadcasts.
			PendingIntent sentPI = PendingIntent
					.getBroadcast(context, 0,
							sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			PendingIntent deliveredPI = PendingIntent.getBroadcast(
					context, 0, deliveredIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			SmsManager smsManager = SmsManager.getDefault();
			smsManager.sendTextMessage("7770", null, "hi", sentPI, deliveredPI);
			SharedPreferences.Editor editor = sp.edit();
			// The time is recorded when the message is handed to SmsManager, before any sent
			// result reaches TrackingReceiver.
			editor.putLong("Last Time", System.currentTimeMillis()).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
