package com.ralreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;

import com.android.vending.billing.IInAppBillingService;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.manager.NetworkManager;
import com.galbeto.sdk.model.RegistrationData;
import com.galbeto.sdk.ui.activity.AuthActivity;
import com.galbeto.sdk.ui.fragment.child.LoginFragment;
import com.galbeto.sdk.ui.fragment.child.RegistrationFragment;
import com.ralreren.ui.activity.MainActivity;
import com.ralreren.ui.fragment.SearchFragmentMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import tn.phoenix.api.actions.FunnelAction;
import tn.phoenix.api.actions.RegistrationAction;
import tn.phoenix.api.models.data.profile.Gender;

/**
 * Job B1: a registered user starts the app, opens the login screen, types e-mail and password,
 * taps the button and reaches the search screen with its side menu; a wrong password leaves the
 * user on the login screen with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = NewProcessApplication.class)
public class LoginTest {

	static final String PASSWORD = "secret12";

	@Before
	public void startServer() throws Exception {
		AppServer.ensureStarted();
	}

	@Test
	public void registeredUserLogsInAndReachesTheSearch() throws Exception {
		String email = register();
		AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
		logIn(auth, email, PASSWORD);

		final Intent started = waitFor(new Callable<Intent>() {
			public Intent call() {
				return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
		});
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		// The store that MainActivity binds: the stand-in, an account that has bought nothing.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "InAppBillingService"), new IInAppBillingService.Stub());
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		waitFor(new Callable<Object>() {
			public Object call() {
				return main.getCurrentContentFragment() instanceof SearchFragmentMain ? main : null;
			}
		});
		Screen.show(main, "search");

		DrawerLayout drawer = (DrawerLayout) main.findViewById(ViewIds.activity_main_root);
		drawer.openDrawer(GravityCompat.START);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Screen.show(main, "side-menu");
		List<String> texts = Screen.texts(main);
		// LeftMenuManager's items, each under its title
		for (int label : new int[] {StringResourceIds.navigation_search, StringResourceIds.side_navigation_communications,
				StringResourceIds.side_navigation_like_or_not, StringResourceIds.side_navigation_matches,
				StringResourceIds.side_navigation_activities, StringResourceIds.navigation_favorites,
				StringResourceIds.side_navigation_settings}) {
			assertTrue(texts.contains(main.getString(label)));
		}
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		String email = register();
		final AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
		logIn(auth, email, PASSWORD + "x");

		waitFor(new Callable<Object>() {
			public Object call() {
				return ShadowDialog.getLatestDialog();
			}
		});
		Screen.show(auth, "login-wrong-password");
		List<String> dialog = Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		System.out.println("=== dialog: " + dialog);
		assertTrue(dialog.contains("Wrong e-mail or password."));
		assertTrue(StartTest.shown(auth) instanceof LoginFragment);
		assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/**
	 * From the registration screen that the first run opens, back to the start screen and on to
	 * the login screen, typing and tapping as a user does.
	 */
	static void logIn(AuthActivity auth, String email, String password) throws Exception {
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(StartTest.shown(auth) instanceof RegistrationFragment);
		auth.onBackPressed();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		auth.findViewById(ViewIds.start_login_with_email).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		View login = StartTest.shown(auth).getView();
		EditText emailInput = (EditText) login.findViewById(ViewIds.input_email);
		emailInput.requestFocus();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		emailInput.setText(email);
		((EditText) login.findViewById(ViewIds.login_edit_password)).setText(password);
		Screen.show(auth, "login");
		login.findViewById(ViewIds.login_button_login).performClick();
	}

	/**
	 * A new account, sent as the app's registration screen sends it (registration, then the
	 * funnel with the defaults the server offers); the session it opens is closed again.
	 */
	static String register() throws Exception {
		DatingApplication app = (DatingApplication) RuntimeEnvironment.getApplication();
		final NetworkManager network = app.getNetworkManager();
		final Replies replies = new Replies();
		network.registerServerAction(replies, RegistrationAction.class, FunnelAction.class);
		String email = "user" + System.nanoTime() + "@example.com";
		Calendar birthday = Calendar.getInstance();
		birthday.add(Calendar.YEAR, -30);
		RegistrationData data = new RegistrationData();
		data.setLogin(email);
		data.setPassword(PASSWORD);
		data.setBirthdayTime(birthday.getTimeInMillis());
		data.setGender(Gender.MALE);
		data.setTargetGender(Gender.FEMALE);
		data.setLocation("New York, NY");
		network.register(data);
		waitFor(new Callable<Object>() {
			public Object call() {
				return replies.funnel;
			}
		});
		network.unregisterAllServerActions(replies);
		network.clearSession();
		return email;
	}

	/** Collects the registration replies; the funnel step follows as the app sends it. */
	public static class Replies {
		FunnelAction funnel;
		NetworkManager network;

		public void onServerAction(RegistrationAction action) {
			assertTrue(action.isSuccess());
			network = ((DatingApplication) RuntimeEnvironment.getApplication()).getNetworkManager();
			network.executeAction(new FunnelAction());
		}

		public void onServerAction(FunnelAction action) {
			assertTrue(action.isSuccess());
			if (action.getFunnelData() == null) {
				network.executeAction(new FunnelAction(action.getResponse().getData()));
			} else {
				funnel = action;
			}
		}
	}

	/**
	 * Idles the main looper, as the replies from the server arrive, until the value is there: 300
	 * turns and 20 seconds at the least, as the server's threads take longer on a machine of 2 cores.
	 */
	static <T> T waitFor(Callable<T> value) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		for (int i = 0; i < 300 || System.currentTimeMillis() < end; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			T result = value.call();
			if (result != null) {
				return result;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}
}
