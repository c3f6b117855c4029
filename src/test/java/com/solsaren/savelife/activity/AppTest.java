/*
 * Subclasses reach app state through these static helpers, which use the same default preferences
 * and package manager the app uses, while the @After hook resets Facebook state before the next
 * test.
 */
package com.solsaren.savelife.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.facebook.Session;

/** Runs each test in Robolectric and clears the Facebook SDK's statics, which outlive its reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@After
	public void clearFacebookSession() {
		ReflectionHelpers.setStaticField(Session.class, "activeSession", null);
		// The fields are set by name, so a renamed field in the SDK makes this throw.
		ReflectionHelpers.setStaticField(Session.class, "staticContext", null);
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	static void idle() {
		// Runs only tasks due now; work posted with a delay needs the clock advanced instead.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int receiverState() {
		// Gives COMPONENT_ENABLED_STATE_DEFAULT until the app sets a state, which is why some
		// tests only assert it is not DISABLED.
		return RuntimeEnvironment.getApplication().getPackageManager().getComponentEnabledSetting(
				new ComponentName(RuntimeEnvironment.getApplication(), BroadCastReceiver.class));
	}

	static String nextStarted(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Each call consumes one started intent; if none is left, this throws a
		// NullPointerException.
		return next.getComponent().getClassName();
	}

	static final int DISABLED = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
}
