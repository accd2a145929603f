package com.ralreren;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.android.vending.billing.IInAppBillingService;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.activity.AuthActivity;
import com.ralreren.ui.activity.MainActivity;
import com.ralreren.ui.fragment.SearchFragmentMain;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** What the screen tests do as a user: log in, open the side menu's items, read dialogs. */
public class Ui {

	/** A landscape tablet: the side menu stands beside the screens, and lists come as grids. */
	public static final String TABLET = "sw800dp-w1280dp-h800dp-land";

	/** A new user logged in through the login screen, on the main screen's search. */
	public static MainActivity logIn() throws Exception {
		return logIn(LoginTest.register());
	}

	/** Logs in through the login screen and starts the main screen that it starts, on its search. */
	public static MainActivity logIn(String email) throws Exception {
		return logIn(email, LoginTest.PASSWORD);
	}

	public static MainActivity logIn(String email, String password) throws Exception {
		ActivityController<AuthActivity> auth = Robolectric.buildActivity(AuthActivity.class).setup();
		LoginTest.logIn(auth.get(), email, password);
		Intent started = LoginTest.waitFor(new Callable<Intent>() {
			public Intent call() {
				return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
		});
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "InAppBillingService"), new IInAppBillingService.Stub());
		// the login screen goes to the back, as on a phone, and the main screen comes up over it
		auth.pause();
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		auth.stop();
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				// the main screen's start connects the socket, which drops what is sent before it is up
				return main.getCurrentContentFragment() instanceof SearchFragmentMain
						&& ((DatingApplication) main.getApplication()).getNetworkManager().isSocketConnected() ? main : null;
			}
		});
		return main;
	}

	/** After a logout: the next start opens the start screen, and from there the login screen; the main screen it starts. */
	public static MainActivity logInAgain(String email) throws Exception {
		AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		auth.findViewById(ViewIds.start_login_with_email).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		((EditText) auth.findViewById(ViewIds.input_email)).setText(email);
		((EditText) auth.findViewById(ViewIds.login_edit_password)).setText(LoginTest.PASSWORD);
		auth.findViewById(ViewIds.login_button_login).performClick();
		Intent started = LoginTest.waitFor(new Callable<Intent>() {
			public Intent call() {
				return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
		});
		return Robolectric.buildActivity(MainActivity.class, started).setup().get();
	}

	/** An app on the device that opens links of the scheme, as a store opens market links or a browser web ones. */
	public static void installLinkViewer(ComponentName viewer, String scheme) {
		IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
		links.addCategory(Intent.CATEGORY_DEFAULT);
		links.addDataScheme(scheme);
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, links);
	}

	/** The login screens still in front go to the back, as on a phone when the main screen comes up over them. */
	public static void coverLoginScreen() {
		for (Activity started : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
			if (started instanceof AuthActivity) {
				InstrumentationRegistry.getInstrumentation().callActivityOnPause(started);
				InstrumentationRegistry.getInstrumentation().callActivityOnStop(started);
			}
		}
	}

	/** Opens the side menu, taps the item with the given title and lets the drawer close; the screen changes then. */
	public static void openMenuItem(MainActivity main, int title) throws Exception {
		DrawerLayout drawer = (DrawerLayout) main.findViewById(ViewIds.activity_main_root);
		// tapped only once the drawer is open: the screen changes when it has closed again, and a tap
		// on a drawer that never opened only marks the item, so that the next tap is a reselect
		for (int i = 0; i < 10 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
			drawer.openDrawer(GravityCompat.START);
			frames(main);
		}
		ListView menu = (ListView) main.findViewById(ViewIds.left_menu_list);
		for (int i = 0; i < menu.getCount(); i++) {
			View row = menu.getAdapter().getView(i, null, menu);
			if (find(row, main.getString(title)) != null) {
				menu.performItemClick(row, i, menu.getItemIdAtPosition(i));
				for (int j = 0; j < 5 && drawer.isDrawerVisible(GravityCompat.START); j++) {
					frames(main);
				}
				ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
				return;
			}
		}
		throw new AssertionError("no menu item " + main.getString(title));
	}

	/** The side menu's item with the given title, and the screen of the given class that it opens, once shown. */
	public static <T> T openScreen(final MainActivity main, int title, final Class<T> screen) throws Exception {
		openMenuItem(main, title);
		return waitFor(new Callable<T>() {
			public T call() {
				return screen.isInstance(main.getCurrentContentFragment()) ? screen.cast(main.getCurrentContentFragment()) : null;
			}
		});
	}

	/** A second of frames drawn, as the screen would: the drawer slides frame by frame and tells when it settles. */
	public static void frames(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 60; i++) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			decor.draw(canvas);
		}
	}

	/** The text view under the view that shows the text, or null. */
	public static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The text view whose text holds the given text, or null. */
	public static View containing(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = containing(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The texts of the next dialog that the screen shows, once it is there. */
	public static String dialogText() throws Exception {
		final Dialog before = ShadowDialog.getLatestDialog();
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				Dialog latest = ShadowDialog.getLatestDialog();
				return latest != before && latest != null && latest.isShowing() ? latest : null;
			}
		});
		return Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
	}

	public static <T> T waitFor(Callable<T> value) throws Exception {
		return LoginTest.waitFor(value);
	}
}
