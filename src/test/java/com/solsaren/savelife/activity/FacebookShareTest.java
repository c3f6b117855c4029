/*
 * Covers both ways into a Facebook share: with an open session, a tap shows a WebDialog whose
 * success redirect yields a toast; without one, the tap starts LoginActivity for a result, which
 * BaseActivity forwards to the session, so the session closes on cancel or opens and shows the
 * dialog on success.
 */
package com.solsaren.savelife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import java.io.Serializable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.facebook.AccessToken;
import com.facebook.LoginActivity;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;
import com.solsaren.savelife.R;

public class FacebookShareTest extends AppTest {

	@Test
	public void openSessionSharesFromPackageAndHistoryScreens() {
		// Opens the session from a token directly, skipping the login screen, so each tap below
		// shows the dialog at once.
		Session.openActiveSessionWithAccessToken(RuntimeEnvironment.getApplication(),
				AccessToken.createFromExistingAccessToken("token", null, null, null, null), null);
		// List.of needs Java 9 or later.
		for (Class<? extends Activity> screen : java.util.List.of(Grattitude_Activity.class,
				History_Activity.class)) {
			start(screen).findViewById(R.id.fb_share).performClick();
			WebDialog feed = (WebDialog) ShadowDialog.getLatestDialog();
			// The dialog keeps its WebView in a private field, which is read here by name.
			WebView webView = ReflectionHelpers.getField(feed, "webView");
			// A redirect to the fbconnect success URL carrying a post_id tells the dialog a post
			// went through, and the screen reports that as the toast.
			shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
					"fbconnect://success?post_id=1");
			assertEquals("Shared Successfully", ShadowToast.getTextOfLatestToast());
			// Clearing the toast keeps the second screen's check from passing on the first
			// screen's toast.
			ShadowToast.reset();
		}
	}

	@Test
	public void shareWithoutSessionStartsLoginAndCancelledLoginShowsNoDialog() {
		History_Activity history = start(History_Activity.class);
		history.findViewById(R.id.fb_share).performClick();
		Intent login = shadowOf(history).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The result goes through BaseActivity.onActivityResult, which hands it to the active
		// session.
		shadowOf(history).receiveResult(login, Activity.RESULT_CANCELED, null);
		idle();
		assertEquals(SessionState.CLOSED_LOGIN_FAILED, Session.getActiveSession().getState());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void completedLoginOpensSessionAndShowsShareDialog() throws Exception {
		Grattitude_Activity screen = start(Grattitude_Activity.class);
		screen.findViewById(R.id.fb_share).performClick();
		Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
		// AuthorizationClient.Result is not public, so its token factory is called by reflection
		// with a null request and a fresh token.
		Object result = ReflectionHelpers.callStaticMethod(
				Class.forName("com.facebook.AuthorizationClient$Result"), "createTokenResult",
				ClassParameter.from(
						Class.forName("com.facebook.AuthorizationClient$AuthorizationRequest"), null),
				ClassParameter.from(AccessToken.class,
						AccessToken.createFromExistingAccessToken("token", null, null, null, null)));
		// LoginActivity reads its result under this extra key; the cast makes putExtra pick the
		// Serializable overload.
		shadowOf(screen).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra(
				"com.facebook.LoginActivity:Result", (Serializable) result));
		idle();
		assertEquals(SessionState.OPENED, Session.getActiveSession().getState());
		assertTrue(ShadowDialog.getLatestDialog() instanceof WebDialog);
	}
}
