/*
 * Checks the non-donation screens one at a time; each is seeded through the shared preferences
 * before it starts and is read back through its views, started intents or toasts.
 */
package com.solsaren.savelife.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.solsaren.savelife.R;

public class ScreensTest extends AppTest {

	@Test
	public void packageScreenShowsPackageInRobotoLightAndOpensHistoryAndInfo() {
		String[] names = { "Daily", "Weekly", "Monthly" };
		Grattitude_Activity grattitude = null;
		TextView pkg = null;
		// Modes 1 to 3 index names from 0; the last pass leaves the Monthly screen in grattitude
		// and pkg for the checks below.
		for (int mode = 1; mode <= 3; mode++) {
			prefs().edit().putInt("DonationMode", mode).commit();
			grattitude = start(Grattitude_Activity.class);
			pkg = (TextView) grattitude.findViewById(R.id.pkg);
			assertEquals(names[mode - 1], pkg.getText().toString());
		}
		// The shadow typeface records the asset path it was created from as its family name.
		assertEquals("fonts/Roboto-Light.ttf",
				shadowOf(pkg.getTypeface()).getFontDescription().getFamilyName());
		grattitude.findViewById(R.id.history).performClick();
		assertEquals(History_Activity.class.getName(), nextStarted(grattitude));
		// nextStarted already consumed the History intent, so this reads the one from the info
		// tap.
		grattitude.findViewById(R.id.info).performClick();
		assertEquals(SKMHInfo_Activity.class.getName(), nextStarted(grattitude));
	}

	@Test
	public void historyShowsTwentyRupeesADonation() {
		prefs().edit().putInt("Donated", 3).commit();
		TextView donation = (TextView) start(History_Activity.class).findViewById(R.id.donation);
		// 3 donations × Rs. 20 = Rs. 60.
		assertEquals("Rs. 60", donation.getText().toString());
	}

	@Test
	public void developerLogoOpensTheDeveloperSite() {
		SKMHInfo_Activity info = start(SKMHInfo_Activity.class);
		info.findViewById(R.id.exper_logo).performClick();
		Intent view = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.developer.example", view.getDataString());
	}

	@Test
	public void sendMessageShowsHi() {
		start(SendMessage.class);
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
	}
}
