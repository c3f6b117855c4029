/*
 * Seeds a mode and a last-send time, lets the splash screen's 2500 ms delay pass, and checks where
 * it routes together with the receiver state.
 */
package com.solsaren.savelife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.concurrent.TimeUnit;

import android.app.AlarmManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class SplashScreenTest extends AppTest {

	private String routeAfterSplash(int mode, long sinceLastSend) {
		prefs().edit().putInt("DonationMode", mode)
				.putLong("Last Time", System.currentTimeMillis() - sinceLastSend).commit();
		SplashScreen_Activity splash = start(SplashScreen_Activity.class);
		ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
		return nextStarted(splash);
	}

	@Test
	public void routesByDonationModeAndLastSend() {
		assertEquals(Main_Activity.class.getName(), routeAfterSplash(0, 0));
		assertNotEquals(DISABLED, receiverState());
		long day = AlarmManager.INTERVAL_DAY;
		// Weekly with 6 days since the last send is within its period, so the package screen shows
		// and the receiver stays on.
		assertEquals(Grattitude_Activity.class.getName(), routeAfterSplash(2, 6 * day));
		assertNotEquals(DISABLED, receiverState());
		// Daily with 2 days since the last send has lapsed, so the choice screen returns and the
		// receiver is disabled.
		assertEquals(Main_Activity.class.getName(), routeAfterSplash(1, 2 * day));
		assertEquals(DISABLED, receiverState());
	}
}
