/*
 * The test finds the launcher, drives it to resumed, then reuses the private start helper to build
 * whatever screen the splash asked for, and walks that screen's view tree recursively with print;
 * it asserts nothing.
 */
package com.solsaren.savelife;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in Robolectric as its launcher does, lets the splash screen's 2500 ms pass, then
 * starts the screen that it asks for and prints that screen's texts. Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(
				Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		// Resolves the launcher from the manifest instead of naming a class, so it follows
		// whichever activity is declared as the entry point.
		String launcher = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		Activity splash = start(intent.setClassName(context, launcher));
		ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
		// Null if the splash started nothing within the 2500 ms, which then fails with a
		// NullPointerException inside start.
		Activity screen = start(shadowOf(splash).getNextStartedActivity());
		System.out.println(screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(
				intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through creation to resumed and visible, so its views exist
		// before they are printed.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void print(View view) {
		// Only TextViews with text print, Buttons included since they extend TextView; other leaf
		// views print nothing.
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
