/*
 * Drives the donation path end to end: a weekly choice schedules an alarm, firing that alarm makes
 * the receiver send the SMS, and results fed into the SMS's sent intent decide whether the
 * donation counts; the last test undoes a choice from Grattitude_Activity.
 */
package com.solsaren.savelife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.SmsManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

import com.solsaren.savelife.R;

public class DonationTest extends AppTest {

	private static ScheduledAlarm chooseWeekly() {
		Main_Activity main = start(Main_Activity.class);
		main.findViewById(R.id.weekly).performClick();
		assertEquals(Grattitude_Activity.class.getName(), nextStarted(main));
		assertTrue(main.isFinishing());
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.ALARM_SERVICE);
		// This is the alarm the weekly click just set.
		return shadowOf(am).getNextScheduledAlarm();
	}

	private static TextSmsParams fire(ScheduledAlarm alarm) throws Exception {
		// Sending the operation delivers the broadcast as the alarm would, and idle then lets the
		// queued receiver run before the sent SMS is read.
		alarm.operation.send();
		idle();
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void choosingWeeklyStartsWeeklySends() {
		ScheduledAlarm alarm = chooseWeekly();
		assertEquals(2, prefs().getInt("DonationMode", 0));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, receiverState());
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(604800000, alarm.getIntervalMs());
		// The click used the current clock as the first trigger, so the alarm is already due.
		assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis());
	}

	@Test
	public void alarmSendsDonationSms() throws Exception {
		TextSmsParams sms = fire(chooseWeekly());
		assertEquals("7770", sms.getDestinationAddress());
		assertEquals("hi", sms.getText());
		assertNotEquals(0, prefs().getLong("Last Time", 0));
	}

	@Test
	public void onlyASuccessfulSendIsCounted() throws Exception {
		PendingIntent sent = fire(chooseWeekly()).getSentIntent();
		Context context = RuntimeEnvironment.getApplication();
		// Reporting RESULT_OK through the sent intent imitates the radio confirming the SMS.
		sent.send(context, Activity.RESULT_OK, null);
		idle();
		assertEquals(1, prefs().getInt("Donated", 0));
		// FlurryAgent writes to Log only after setLogEvents(true), so this also shows that event
		// logging was switched on.
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").get(0).msg.contains("Msg Sent"));
		// A failed send afterwards must leave the count at 1.
		sent.send(context, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
		idle();
		assertEquals(1, prefs().getInt("Donated", 0));
	}

	@Test
	public void changePackageStopsSendsAndReturnsToChoice() {
		prefs().edit().putInt("DonationMode", 1).commit();
		Grattitude_Activity grattitude = start(Grattitude_Activity.class);
		// Undoing a choice must clear the mode to 0, disable the receiver and return to the
		// package choice.
		grattitude.findViewById(R.id.change).performClick();
		assertEquals(0, prefs().getInt("DonationMode", -1));
		assertEquals(DISABLED, receiverState());
		assertEquals(Main_Activity.class.getName(), nextStarted(grattitude));
	}
}
