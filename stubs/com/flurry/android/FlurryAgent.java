/*
 * Stand-in for the Flurry analytics SDK, which no registry here serves. It keeps each timed
 * event's start time and, once setLogEvents(true) is called, writes events to android.util.Log.
 */
package com.flurry.android;

import java.util.HashMap;
import java.util.Map;

import android.util.Log;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";
	private static final Map<String, Long> timedEvents = new HashMap<String, Long>();
	private static boolean logEvents;

	public static void setLogEvents(boolean logEvents) {
		FlurryAgent.logEvents = logEvents;
	}

	/**
	 * Only stores the start time and logs locally; the real SDK reports events to Flurry's
	 * analytics servers.
	 */
	public static synchronized void logEvent(String eventId, boolean timed) {
		if (timed) {
			timedEvents.put(eventId, System.currentTimeMillis());
		}
		if (logEvents) {
			Log.i(TAG, "Event: " + eventId);
		}
	}

	public static synchronized void endTimedEvent(String eventId) {
		Long start = timedEvents.remove(eventId);
		if (logEvents && start != null) {
			Log.i(TAG, "Event ended: " + eventId + " after "
					+ (System.currentTimeMillis() - start) + " ms");
		}
	}
}
