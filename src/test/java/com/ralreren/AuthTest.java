/*
 * Drives the app's sign-in and sign-up screens under Robolectric as a user would, by clicking
 * views and filling fields, and checks the results against the server that the AppServer.Run rule
 * starts for this class. Each test builds an AuthActivity through launch, startScreen or
 * facebookButton and acts on it. Most tests then call mainScreen, which takes the MainActivity
 * intent that the auth screens started, builds that activity and reads the logged-in user from the
 * application's managers. Replies from the server are awaited with Ui.waitFor over small callables
 * that return null until their condition holds; dialog and toast wrap that same pattern for dialog
 * fragments and toasts.
 */
package com.ralreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.android.vending.billing.IInAppBillingService;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.activity.AuthActivity;
import com.galbeto.sdk.manager.NetworkManager;
import com.galbeto.sdk.ui.dialog.DatePickerDialog;
import com.galbeto.sdk.ui.dialog.FunnelScreennameDialog;
import com.galbeto.sdk.ui.dialog.GenderPickerDialog;
import com.galbeto.sdk.ui.dialog.InfoConfirmDialog;
import com.galbeto.sdk.ui.fragment.SettingsFragment;
import com.galbeto.sdk.ui.fragment.SettingsItem;
import com.galbeto.sdk.ui.fragment.child.StartFragment;
import com.galbeto.sdk.ui.fragment.RestorePasswordFragment;
import com.ralreren.ui.activity.MainActivity;
import com.ralreren.ui.fragment.OneStepRegistrationFragment;
import com.ralreren.ui.fragment.SearchFragmentMain;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.LoginActivity;
import com.facebook.Session;
import com.facebook.widget.LoginButton;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.gson.JsonParser;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import tn.phoenix.api.actions.RegistrationAction;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;

/**
 * Jobs B2-B8: sign-up, restoring a password, the social sign-ins, the funnel, logout and the
 * install referrer's log-in, from the launcher as a user runs them, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = NewProcessApplication.class)
public class AuthTest {

	/**
	 * Starts this class's server before every test, and keeps the same one for all of the class's
	 * tests. After each test it destroys the api of every member listed in members, then the app's
	 * network session.
	 */
	@Rule
	public final AppServer.Run appServer = new AppServer.Run();

	@Before
	public void startServer() throws Exception {
		// the Facebook SDK keeps its session and the first app it saw in static fields
		ReflectionHelpers.setStaticField(Session.class, "activeSession", null);
		// Both fields are set to null so that the SDK takes up this test's application and not one
		// from an earlier test.
		ReflectionHelpers.setStaticField(Session.class, "staticContext", null);
	}

	@Test
	public void oneStepRegistrationReachesTheMainScreenAndConfirmsTheInfo() throws Exception {
		// An account registered in advance; its e-mail is reused below to get the server's
		// already-registered refusal.
		String taken = LoginTest.register();
		// launch leaves the app on the first run's registration form, which the next assertion
		// relies on.
		AuthActivity auth = launch();
		View view = StartTest.shown(auth).getView();
		assertTrue(StartTest.shown(auth) instanceof OneStepRegistrationFragment);
		// the server's example location fills the field; typing asks for suggestions
		final AutoCompleteTextView location = (AutoCompleteTextView) view.findViewById(ViewIds.registration_location);
		// The callable returns null while the field is empty, so this waits until the server's
		// example location has filled it.
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return location.getText().length() > 0 ? location : null;
			}
		});
		location.setText("Lo");
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				// More than one suggestion is required because the assertion below reads the item
				// at index 1, not the first.
				return location.getAdapter() != null && location.getAdapter().getCount() > 1 ? "" : null;
			}
		});
		assertEquals("London, England", location.getAdapter().getItem(1));
		location.setText("London, England");
		// Male stands beside Female, both wide enough to tap
		assertTrue(view.findViewById(ViewIds.gender_selector_male).getWidth() > 0);
		// Choosing Female here is what the Gender.FEMALE check after registration verifies.
		view.findViewById(ViewIds.gender_selector_female).performClick();
		// an e-mail that is taken: the form stays, and a dialog offers to send its password reminder
		fill(auth, view, taken);
		Screen.show(auth, "registration");
		// The password field must mask what is typed.
		assertTrue(((EditText) view.findViewById(ViewIds.registration_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
		// This first submit uses the taken e-mail, so the server refuses it and the form stays on
		// screen.
		view.findViewById(ViewIds.registration_button_registration).performClick();
		String message = Ui.dialogText();
		assertTrue(message, message.contains(auth.getString(StringResourceIds.dialog_message_mail_already_registered)));
		Screen.show(auth, "mail-already-registered");
		// toast taps the dialog's positive button and waits for the toast that the server's reply
		// shows.
		assertEquals("A password reminder was sent to " + taken + ".",
				toast(ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_positive_button)));
		// The refusal must not move the user away from the registration form.
		assertTrue(StartTest.shown(auth) instanceof OneStepRegistrationFragment);
		// nanoTime makes the address new on every run against the shared server, so this
		// registration is not refused as taken.
		String email = "new" + System.nanoTime() + "@example.com";
		((EditText) view.findViewById(ViewIds.input_email)).setText(email);
		// Only the e-mail changes; the password, birthday, gender and location entered before are
		// still in the form.
		view.findViewById(ViewIds.registration_button_registration).performClick();

		MainActivity main = mainScreen();
		Profile user = app().getUserManager().getCurrentUser();
		assertEquals(email, user.getEmail());
		assertEquals(Gender.FEMALE, user.getGender());
		assertEquals("London", user.getGeo().getCity());
		// The count is 1: the attempt refused for a taken e-mail does not add to it.
		assertEquals(1, app().getPreferencesManager().getRegistrationsCount());

		// a new registration confirms its screen name and city on the main screen
		InfoConfirmDialog confirm = dialog(main, InfoConfirmDialog.class);
		Screen.show(main, "info-confirm");
		EditText name = (EditText) confirm.getView().findViewById(ViewIds.confirm_dialog_screenname);
		// The dialog opens prefilled with the login that the server gave at registration.
		assertEquals(user.getLogin(), name.getText().toString());
		// The modulo keeps at most five digits after the prefix. For example, a nanoTime of
		// 123456789 gives Confirmed56789.
		String wanted = "Confirmed" + (System.nanoTime() % 100000);
		name.setText(wanted);
		((EditText) confirm.getView().findViewById(ViewIds.confirm_dialog_location)).setText("Chicago, IL");
		confirm.getView().findViewById(ViewIds.dialog_positive_button).performClick();
		// The flag stays true until the confirmation has gone through. The callable returns null
		// until then and true after, which assertTrue checks.
		assertTrue(Ui.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return app().getPreferencesManager().isUserInfoNeedToConfirm() ? null : true;
			}
		}));
		// Only the prefix is checked, so any stored form of the city that begins with Chicago
		// passes.
		assertTrue(app().getUserManager().getCurrentUser().getGeo().getCity().startsWith("Chicago"));
		// The new screen name is waited for rather than asserted at once, so a login that the user
		// manager updates later still passes.
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return wanted.equals(app().getUserManager().getCurrentUser().getLogin()) ? "" : null;
			}
		});
	}

	/** Types the e-mail and the password and picks a birthday 30 years back. */
	private static void fill(AuthActivity auth, View view, String email) throws Exception {
		((EditText) view.findViewById(ViewIds.input_email)).setText(email);
		((EditText) view.findViewById(ViewIds.registration_password)).setText(LoginTest.PASSWORD);
		// Clicking the birthday field opens the date picker that dialog then waits for.
		view.findViewById(ViewIds.registration_birthday).performClick();
		DatePickerDialog picker = dialog(auth, DatePickerDialog.class);
		WheelView year = (WheelView) picker.getView().findViewById(ViewIds.date_picker_wheel_year);
		// Moves the year wheel twelve items back from the year it opens on.
		year.setCurrentItem(year.getCurrentItem() - 12);
		picker.getView().findViewById(ViewIds.dialog_positive_button).performClick();
		// Runs one second of the main looper's scheduled work, so the chosen date reaches the form
		// before the caller submits.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	@Test
	public void aThirdRegistrationWithinFiveMinutesIsRefused() throws Exception {
		// Three attempts in one test: the first two must register, and the third is expected to be
		// refused.
		for (int i = 1; i <= 3; i++) {
			ActivityController<AuthActivity> launcher = Robolectric.buildActivity(AuthActivity.class).setup();
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			AuthActivity auth = launcher.get();
			if (i > 1) {
				// the first run is over: the start screen's link opens the form
				auth.findViewById(ViewIds.start_reg_with_email).performClick();
				// Gives the registration fragment time to appear before StartTest.shown reads it.
				ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			}
			View view = StartTest.shown(auth).getView();
			// A new nanoTime address each time, so no attempt is refused because its e-mail is
			// taken.
			fill(auth, view, "count" + System.nanoTime() + "@example.com");
			view.findViewById(ViewIds.registration_button_registration).performClick();
			if (i < 3) {
				// Closing the main screen and clearing the session lets the next attempt start
				// without the previous account's session.
				mainScreen().finish();
				app().getNetworkManager().clearSession();
				// Destroys this launcher so that the next iteration's activity is the only one
				// running.
				launcher.pause().stop().destroy();
			} else {
				String message = Ui.dialogText();
				assertTrue(message, message.contains(auth.getString(StringResourceIds.registration_attempt_denied)));
			}
		}
		// The count is 2: the refused third attempt leaves the registrations count unchanged.
		assertEquals(2, app().getPreferencesManager().getRegistrationsCount());
	}

	@Test
	public void funnelAsksForAScreenNameBeforeTheMainScreen() throws Exception {
		// The account is made through the network layer, not the form, so the funnel's steps are
		// still to come when it first logs in.
		String email = registerOnly();
		AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
		LoginTest.logIn(auth, email, LoginTest.PASSWORD);
		FunnelScreennameDialog funnel = dialog(auth, FunnelScreennameDialog.class);
		Screen.show(auth, "funnel-screenname");
		EditText name = (EditText) funnel.getView().findViewById(ViewIds.confirm_dialog_screenname);
		// The server is expected to know anna as a taken name, so this first submit must be
		// refused.
		name.setText("anna");
		funnel.getView().findViewById(ViewIds.dialog_positive_button).performClick();
		String message = Ui.dialogText();
		assertTrue(message, message.contains("This screen name is taken."));
		String wanted = "Funnel" + (System.nanoTime() % 100000);
		name.setText(wanted);
		funnel.getView().findViewById(ViewIds.dialog_positive_button).performClick();
		// The funnel passes to the main screen only once a free name has been accepted.
		mainScreen();
		assertEquals(wanted, app().getUserManager().getCurrentUser().getLogin());
	}

	/** An account as the server's registration makes it, without the funnel's steps. */
	private static String registerOnly() throws Exception {
		NetworkManager network = app().getNetworkManager();
		Replies replies = new Replies();
		// Registers replies as the receiver for RegistrationAction results; its onServerAction
		// sets the reply that Ui.waitFor polls.
		network.registerServerAction(replies, RegistrationAction.class);
		String email = "funnel" + System.nanoTime() + "@example.com";
		// The Date passed is the epoch; the nulls leave the optional arguments unset.
		network.executeAction(new RegistrationAction(email, LoginTest.PASSWORD, null, new Date(0), Gender.MALE, "Chicago, IL", null, null));
		// waitFor returns the reply once the callable stops returning null, and that reply must
		// report success.
		assertTrue(Ui.waitFor(replies).isSuccess());
		// Unregistering and clearing the session leave the app logged out, so the caller's login
		// through the UI is the account's first.
		network.unregisterAllServerActions(replies);
		network.clearSession();
		return email;
	}

	/** The server's reply to a request. */
	public static class Replies implements Callable<ServerAction> {
		/**
		 * Stays null until a reply arrives, which is what lets Replies serve as a waitFor
		 * condition.
		 */
		ServerAction reply;

		public void onServerAction(RegistrationAction action) {
			// A later reply overwrites an earlier one.
			reply = action;
		}

		public ServerAction call() {
			return reply;
		}
	}

	@Test
	public void logoutFromSettingsReturnsToTheLauncher() throws Exception {
		String email = LoginTest.register();
		final MainActivity main = Ui.logIn(email);
		Ui.openMenuItem(main, StringResourceIds.side_navigation_settings);
		// Returns null until the settings fragment is the content and has a view, then returns
		// that fragment's list.
		ListView list = Ui.waitFor(new Callable<ListView>() {
			public ListView call() {
				Fragment settings = main.getCurrentContentFragment();
				return settings instanceof SettingsFragment && settings.getView() != null
						? (ListView) settings.getView().findViewById(android.R.id.list) : null;
			}
		});
		// The log-out row is found by its title text, so the test does not depend on the row's
		// position in the list.
		String title = main.getString(SettingsItem.LOG_OUT.getTitleResId());
		for (int i = 0; i < list.getCount(); i++) {
			if (title.equals(list.getItemAtPosition(i))) {
				// performItemClick needs a view for the row, so one is built from the adapter
				// rather than taken from the layout.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
			}
		}
		// getNextStartedActivity returns null until the logout has started an activity.
		Intent started = Ui.waitFor(new Callable<Intent>() {
			public Intent call() {
				return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
		});
		assertEquals(AuthActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(!app().getNetworkManager().isLoggedIn());
		assertTrue(!app().getNetworkManager().isSessionAlive());
		assertNull(app().getUserManager().getCurrentUser());
		// The stored password becomes the empty string, not null.
		assertEquals("", app().getPreferencesManager().getPassword());
		// The launcher is built from the intent that the logout started, so it runs with whatever
		// that intent carries.
		AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, started).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Screen.show(auth, "after-logout");
		// After a logout the launcher opens on the start screen, not on the first run's
		// registration form.
		assertTrue(StartTest.shown(auth) instanceof StartFragment);
		// The password is emptied, but the stored login data still holds the e-mail.
		assertEquals(email, app().getPreferencesManager().getLoginData().getLogin());
	}

	@Test
	public void installReferrersRefreshTokenLogsIn() throws Exception {
		String email = LoginTest.register();
		AuthActivity auth = launch();
		// the web sign-up hands its refresh token to the app through the install referrer
		app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app().getPackageName())
				.putExtra("referrer", "utm_source=web&refresh_token=" + refreshToken(email)));
		// mainScreen asserts that the broadcast led to MainActivity being started.
		mainScreen();
		assertEquals(email, app().getUserManager().getCurrentUser().getEmail());
	}

	@Test
	public void anUnknownRefreshTokenShowsTheServersMessage() throws Exception {
		AuthActivity auth = launch();
		app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app().getPackageName())
				.putExtra("referrer", "refresh_token=unknown" + System.nanoTime()));
		String message = Ui.dialogText();
		assertTrue(message, message.contains("The session has ended; please log in again."));
		// When the token is refused, no activity is started.
		assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** A refresh token of the account, as the server's login hands it to a web page. */
	private static String refreshToken(String email) throws Exception {
		// Logs in as a web page would, by a GET to /site/login with the form fields in the query.
		// %5B and %5D are the escaped brackets of LoginForm[email] and LoginForm[password], and
		// the property holds the base URL that AppServer set.
		URL login = new URL(System.getProperty("ralreren.test.server") + "/site/login?LoginForm%5Bemail%5D="
				+ URLEncoder.encode(email, "UTF-8") + "&LoginForm%5Bpassword%5D=" + LoginTest.PASSWORD);
		InputStreamReader reply = new InputStreamReader(login.openStream(), "UTF-8");
		// Expects a JSON reply whose data object carries refresh_token; a reply of any other shape
		// throws here.
		return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data").get("refresh_token").getAsString();
	}

	@Test
	public void restorePasswordSendsTheReminder() throws Exception {
		String email = LoginTest.register();
		AuthActivity auth = launch();
		// Back leaves the first run's registration form for the start screen.
		auth.onBackPressed();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		auth.findViewById(ViewIds.start_login_with_email).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		StartTest.shown(auth).getView().findViewById(ViewIds.login_forgot_password).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(StartTest.shown(auth) instanceof RestorePasswordFragment);
		View view = StartTest.shown(auth).getView();
		EditText field = (EditText) view.findViewById(ViewIds.etEmail);
		View button = view.findViewById(ViewIds.btnRestore);
		// an empty field is refused on the device
		button.performClick();
		// The app rejects the empty field itself, so the toast is read at once without waiting for
		// the server.
		assertEquals(auth.getString(StringResourceIds.notification_email_only), ShadowToast.getTextOfLatestToast());
		field.setText("nobody" + System.nanoTime() + "@example.com");
		// For an address that no account uses, the server's refusal arrives as a toast.
		assertEquals("No account uses this e-mail.", toast(button));
		field.setText(email);
		assertEquals("A password reminder was sent to " + email + ".", toast(button));
		Screen.show(auth, "restore-password");
	}

	@Test
	public void facebookSignInRegistersWithItsToken() throws Exception {
		LoginButton button = facebookButton();
		// The click must start the SDK's LoginActivity, and that start is all the test checks.
		button.performClick();
		Intent login = Ui.waitFor(new Callable<Intent>() {
			public Intent call() {
				return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
		});
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// the sign-in service is not rebuilt: it hands over a token with the permissions asked for
		String token = "fb" + System.nanoTime();
		// The token expires in an hour and carries every permission the app asks for, so the app
		// goes on to register the Facebook user.
		Session.openActiveSessionWithAccessToken(app(), facebookToken(token, app().getFacebookManager().getAllPermissions()), null);
		mainScreen();
		String login1 = app().getUserManager().getCurrentUser().getLogin();
		// A new Facebook account gets a login that begins with fb.
		assertTrue(login1, login1.startsWith("fb"));

		// the same token signs the same account in again
		app().getNetworkManager().clearSession();
		// Both the app's session and the SDK's token are cleared, so the second sign-in starts
		// with no login at all.
		Session.getActiveSession().closeAndClearTokenInformation();
		// Only the side effect is needed: a fresh launcher on its start screen, ready to receive
		// the session.
		facebookButton();
		Session.openActiveSessionWithAccessToken(app(), facebookToken(token, app().getFacebookManager().getAllPermissions()), null);
		mainScreen();
		// The same token must lead back to the same login, not to a second account.
		assertEquals(login1, app().getUserManager().getCurrentUser().getLogin());
		// the main screen's search is answered here, not in the next test, whose app has no user
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				// pendingSearch is read by reflection. Once it is null the callable returns the
				// non-null intent, used only as a signal.
				return ReflectionHelpers.getField(app().getSearchManager(), "pendingSearch") == null ? login : null;
			}
		});
	}

	@Test
	public void facebookWithoutTheEmailPermissionAsksForIt() throws Exception {
		facebookButton();
		// The list lacks the email permission, so the app must not sign in.
		Session.openActiveSessionWithAccessToken(app(), facebookToken("fb" + System.nanoTime(),
				Arrays.asList("public_profile", "user_birthday", "user_relationship_details")), null);
		String message = Ui.dialogText();
		assertTrue(message, message.contains(app().getString(StringResourceIds.facebook_auth_permission_declined)));
		// No activity is started while the permission is missing.
		assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	@Config(shadows = {GoogleTokenService.class, GooglePlayServices.class},
			instrumentedPackages = {"com.google.android.gms.auth", "com.google.android.gms.common"})
	public void googlePlusSignInAsksForGenderAndBirthday() throws Exception {
		String account = "g" + System.nanoTime() + "@gmail.com";
		// The shadow AccountManager now holds a com.google account for the Google sign-in to find.
		Shadows.shadowOf(AccountManager.get(app())).addAccount(new Account(account, "com.google"));
		// GET_ACCOUNTS is granted so the app may list that account.
		Shadows.shadowOf(app()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
		AuthActivity auth = startScreen();
		StartTest.shown(auth).getView().findViewById(ViewIds.login_google_connect).performClick();
		// Google hands over no gender and no birthday: the server asks for both
		GenderPickerDialog gender = dialog(auth, GenderPickerDialog.class);
		Screen.show(auth, "google-gender");
		gender.getView().findViewById(ViewIds.dialog_radio_female).performClick();
		gender.getView().findViewById(ViewIds.dialog_positive_button).performClick();
		// After the gender is chosen, a notice says the birthday is missing before the picker
		// opens.
		String notice = Ui.dialogText();
		assertTrue(notice, notice.contains(auth.getString(StringResourceIds.notification_birthday_empty)));
		ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_positive_button).performClick();
		DatePickerDialog picker = dialog(auth, DatePickerDialog.class);
		// The picker is confirmed at the date it opens on, and the age check below needs that date
		// to be at least 18 years back.
		picker.getView().findViewById(ViewIds.dialog_positive_button).performClick();
		mainScreen();
		Profile user = app().getUserManager().getCurrentUser();
		assertEquals(Gender.FEMALE, user.getGender());
		assertTrue(user.getAge() >= 18);
		// The stored token is the one GoogleTokenService made from this account's name.
		assertEquals("google-" + account, app().getPreferencesManager().getGooglePlusAuthToken());
	}

	/** The device has Google Play services (the library asks through its availability class). */
	@Implements(className = "com.google.android.gms.common.zzc")
	public static class GooglePlayServices {
		@Implementation
		public int isGooglePlayServicesAvailable(Context context) {
			// Reports the services as present, so the sign-in does not stop at the availability
			// check.
			return ConnectionResult.SUCCESS;
		}
	}

	/** Google's token service is not rebuilt: it hands each account a token of its own. */
	@Implements(GoogleAuthUtil.class)
	public static class GoogleTokenService {
		@Implementation
		public static String getToken(Context context, String accountName, String scope) {
			return "google-" + accountName;
		}
	}

	/** The start screen's Facebook button, on a launcher past its first run. */
	private static LoginButton facebookButton() throws Exception {
		// startScreen makes sure the start fragment is showing before the button is looked up.
		return (LoginButton) StartTest.shown(startScreen()).getView().findViewById(ViewIds.login_facebook_connect);
	}

	/** The launcher on its start screen. */
	private static AuthActivity startScreen() throws Exception {
		AuthActivity auth = launch();
		// A first run opens on the registration form, and back returns it to the start screen;
		// otherwise nothing is done.
		if (!(StartTest.shown(auth) instanceof StartFragment)) {
			auth.onBackPressed();
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}
		return auth;
	}

	private static AccessToken facebookToken(String token, List<String> permissions) {
		// Expires 3600000 ms, one hour, from now, so the token is still valid while the test uses
		// it.
		return AccessToken.createFromExistingAccessToken(token, new Date(System.currentTimeMillis() + 3600000), null,
				AccessTokenSource.FACEBOOK_APPLICATION_WEB, permissions);
	}

	/** The launcher as a user starts it, on the first run's registration screen. */
	private static AuthActivity launch() throws Exception {
		// setup takes the activity through create, start and resume.
		AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
		// One second of looper time lets the first screen's fragment appear.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return auth;
	}

	/** Taps the button; the next toast's text, once the server's reply has shown it. */
	private static String toast(View button) throws Exception {
		// Resetting first keeps a toast from an earlier step from being taken for the reply's.
		ShadowToast.reset();
		button.performClick();
		return Ui.waitFor(new Callable<String>() {
			public String call() {
				return ShadowToast.getTextOfLatestToast();
			}
		});
	}

	/** The main screen that the auth screens start, on its search. */
	private static MainActivity mainScreen() throws Exception {
		Intent started = Ui.waitFor(new Callable<Intent>() {
			public Intent call() {
				return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
		});
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		// Binding the billing service to an empty stub gives MainActivity's binding of that
		// component something to connect to under Robolectric.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "InAppBillingService"), new IInAppBillingService.Stub());
		Ui.coverLoginScreen();
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		// Waits until the search fragment is the content, so callers receive a main screen that
		// has settled.
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return main.getCurrentContentFragment() instanceof SearchFragmentMain ? main : null;
			}
		});
		return main;
	}

	private static <T extends DialogFragment> T dialog(final FragmentActivity activity, final Class<T> type) throws Exception {
		return Ui.waitFor(new Callable<T>() {
			public T call() {
				for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
					// Only a resumed fragment with a live dialog counts, so one that is still
					// being added or has been dismissed is skipped.
					if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && f.isResumed()) {
						return type.cast(f);
					}
				}
				// Returning null keeps waitFor polling.
				return null;
			}
		});
	}

	private static DatingApplication app() {
		// Robolectric's application for this test, cast to the app's own class.
		return (DatingApplication) RuntimeEnvironment.getApplication();
	}
}
