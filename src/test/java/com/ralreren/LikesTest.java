package com.ralreren;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import com.android.vending.billing.IInAppBillingService;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.LoginEvent;
import com.galbeto.sdk.manager.NetworkManager;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.model.RegistrationData;
import com.galbeto.sdk.ui.fragment.LikeOrNotFragment;
import com.ralreren.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import tn.phoenix.api.actions.LoginAction;
import tn.phoenix.api.actions.RegistrationAction;
import tn.phoenix.api.models.data.profile.Gender;

/**
 * Jobs D1-D4: like-or-not, matches, who liked me and my likes, run from the main screen that a
 * login opens, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = NewProcessApplication.class)
public class LikesTest {

	private DatingApplication app;
	private Object login;
	private Object loggedIn;

	@Before
	public void setUp() throws Exception {
		app = (DatingApplication) RuntimeEnvironment.getApplication();
		AppServer.ensureStarted();
	}

	@After
	public void tearDown() throws Exception {
		app.getSessionManager().destroy();
	}

	@Test
	public void likeOrNot() throws Exception {
		MainActivity main = logIn(register());
		Ui.openMenuItem(main, StringResourceIds.side_navigation_like_or_not);
		final MainActivity m = main;
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return m.getCurrentContentFragment() instanceof LikeOrNotFragment ? m : null;
			}
		});
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Screen.show(main, "like-or-not");
		final Object first = org.robolectric.util.ReflectionHelpers.getField(m.getCurrentContentFragment(), "openedUser");
		assertTrue(first != null);
		main.findViewById(ViewIds.like_or_not_button_like).performClick();
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				Object shown = org.robolectric.util.ReflectionHelpers.getField(m.getCurrentContentFragment(), "openedUser");
				return shown != null && shown != first ? shown : null;
			}
		});
		Screen.show(main, "like-or-not-next");
	}

	public void onServerAction(RegistrationAction action) {
		login = action;
	}

	public void onServerAction(LoginAction action) {
		login = action;
	}

	public void onEvent(LoginEvent event) {
		loggedIn = event;
	}

	/** A new man's account, registered as the registration screen sends it; its session is dropped. */
	private String register() throws Exception {
		NetworkManager nm = app.getSessionManager();
		nm.registerServerAction(this, RegistrationAction.class, LoginAction.class);
		String email = "likes" + System.nanoTime() + "@example.com";
		Calendar birthday = Calendar.getInstance();
		birthday.add(Calendar.YEAR, -30);
		RegistrationData data = new RegistrationData();
		data.setLogin(email);
		data.setPassword("secret1");
		data.setBirthdayTime(birthday.getTimeInMillis());
		data.setGender(Gender.MALE);
		data.setTargetGender(Gender.FEMALE);
		data.setLocation("New York");
		login = null;
		nm.register(data);
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return login;
			}
		});
		nm.clearSession();
		return email;
	}

	/** Logs in as the login screen does and opens the main screen that it starts. */
	private MainActivity logIn(String email) throws Exception {
		NetworkManager nm = app.getSessionManager();
		app.getEventBus().register(this, LoginEvent.class);
		login = null;
		nm.login(new LoginData(null, email, "secret1"));
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return login;
			}
		});
		assertTrue(((LoginAction) login).isSuccess());
		nm.loadProfile(true);
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return loggedIn;
			}
		});
		app.getEventBus().unregister(this);
		nm.unregisterAllServerActions(this);
		Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "InAppBillingService"), new IInAppBillingService.Stub());
		Intent intent = new Intent(app, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return main;
	}
}
