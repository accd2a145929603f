package com.ralreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.LeaveRoomEvent;
import com.galbeto.sdk.manager.NetworkManager;
import com.galbeto.sdk.model.RegistrationData;
import com.galbeto.sdk.ui.activity.AuthActivity;
import com.galbeto.sdk.ui.fragment.ContactUsFragment;
import com.galbeto.sdk.ui.fragment.PaymentFragmentWeb;
import com.galbeto.sdk.ui.fragment.SettingsItem;
import com.galbeto.sdk.ui.fragment.TermsAndPolicyFragment;
import com.galbeto.sdk.ui.fragment.child.SettingsListFragment;
import com.galbeto.sdk.util.AppUtils;
import com.ralreren.ui.activity.MainActivity;
import com.rey.material.widget.CheckBox;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import tn.phoenix.api.actions.FunnelAction;
import tn.phoenix.api.actions.RegistrationAction;
import tn.phoenix.api.models.data.SafeMode;
import tn.phoenix.api.models.data.profile.Gender;

/** Jobs H1-H6: the settings screen and its pages, from the side menu of a logged-in user (privacy: from registration). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = NewProcessApplication.class, shadows = PaymentTest.DeviceWebView.class)
public class SettingsTest {

	@Rule
	public final AppServer.Run appServer = new AppServer.Run();

	@Test
	public void screenNameChangesAndATakenOneIsRefused() throws Exception {
		final MainActivity main = openSettings();
		Screen.show(main, "settings");
		assertTrue(main.getCurrentContentFragment() instanceof com.ralreren.ui.fragment.SettingsFragment);
		// a man who has not paid is offered no feedback item
		assertFalse(Screen.texts(main).contains(main.getString(StringResourceIds.side_navigation_feedback)));
		View page = openItem(main, SettingsItem.CHANGE_SCREEN_NAME);
		EditText name = (EditText) page.findViewById(ViewIds.change_screen_name_field);
		View button = page.findViewById(ViewIds.change_screen_name_btn);
		assertFalse(button.isEnabled());
		final String wanted = "Renamed" + (System.nanoTime() % 100000);
		name.setText(wanted);
		assertTrue(button.isEnabled());
		button.performClick();
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return ShadowToast.getTextOfLatestToast();
			}
		});
		Screen.show(main, "screen-name-changed");
		assertTrue(ShadowToast.getTextOfLatestToast().contains(wanted));
		// the side menu's header shows the new name
		assertTrue(((TextView) main.findViewById(ViewIds.side_menu_header_name)).getText().toString().startsWith(wanted + ","));
		// the profile is read again after the change (a read from before it may land first)
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return wanted.equals(app().getUserManager().getCurrentUser().getLogin()) ? "" : null;
			}
		});

		// a name that another user has: the server's message, and the name stays
		name.setText("anna");
		button.performClick();
		String message = Ui.dialogText();
		assertTrue(message, message.contains("This screen name is taken."));
		assertEquals(wanted, app().getUserManager().getCurrentUser().getLogin());
	}

	@Test
	public void passwordChangesWhenTheServerAcceptsTheOldOne() throws Exception {
		MainActivity main = openSettings();
		View page = openItem(main, SettingsItem.CHANGE_PASSWORD);
		EditText current = field(page, ViewIds.current_pass_layout);
		View button = page.findViewById(ViewIds.change_password_btn);
		assertFalse(button.isEnabled());
		// the passwords show as dots
		for (int layout : new int[]{ViewIds.current_pass_layout, ViewIds.new_password_layout, ViewIds.retype_new_password_layout}) {
			assertTrue(field(page, layout).getTransformationMethod() instanceof PasswordTransformationMethod);
		}
		current.setText("not-mine");
		field(page, ViewIds.new_password_layout).setText("newsecret1");
		field(page, ViewIds.retype_new_password_layout).setText("newsecret1");
		button.performClick();
		String message = Ui.dialogText();
		assertTrue(message, message.contains("The current password is wrong."));
		assertEquals(LoginTest.PASSWORD, app().getPreferencesManager().getPassword());

		current.setText(LoginTest.PASSWORD);
		button.performClick();
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return "newsecret1".equals(app().getPreferencesManager().getPassword()) ? "" : null;
			}
		});
		Screen.show(main, "password-changed");
		assertTrue(Screen.texts(main).contains(main.getString(StringResourceIds.settings_save_profile_success)));
	}

	@Test
	public void shortOrMismatchedPasswordIsRefusedOnTheScreen() throws Exception {
		MainActivity main = openSettings();
		View page = openItem(main, SettingsItem.CHANGE_PASSWORD);
		TextInputLayout newPassword = (TextInputLayout) page.findViewById(ViewIds.new_password_layout);
		TextInputLayout retype = (TextInputLayout) page.findViewById(ViewIds.retype_new_password_layout);
		field(page, ViewIds.current_pass_layout).setText(LoginTest.PASSWORD);
		// too short: moving on to the second field shows the lengths, and the first field gets the focus back
		newPassword.getEditText().setText("abc");
		retype.getEditText().requestFocus();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(String.format(main.getString(StringResourceIds.notification_password_length),
				AppUtils.getPasswordMinLength(main), AppUtils.getPasswordMaxLength(main)), String.valueOf(newPassword.getError()));
		assertTrue(newPassword.getEditText().hasFocus());
		// two different ones: the second field says so, and nothing is sent
		newPassword.getEditText().setText("newsecret1");
		retype.getEditText().setText("newsecret2");
		page.findViewById(ViewIds.change_password_btn).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Screen.show(main, "password-mismatch");
		assertEquals(main.getString(StringResourceIds.settings_passwords_not_match), String.valueOf(retype.getError()));
		assertEquals(LoginTest.PASSWORD, app().getPreferencesManager().getPassword());
	}

	@Test
	public void notificationSettingsAreSavedAndReadBack() throws Exception {
		MainActivity main = openSettings();
		for (SettingsItem item : new SettingsItem[] {SettingsItem.ACTIVITY_NOTIFICATIONS, SettingsItem.EMAIL_NOTIFICATIONS}) {
			ExpandableListView list = (ExpandableListView) openItem(main, item).findViewById(ViewIds.settings_list);
			assertTrue(list.getExpandableListAdapter().getChildrenCount(0) > 1);
			boolean before = setting(list).isChecked();
			switchFirstAndLeave(main, list);
			list = (ExpandableListView) openItem(main, item).findViewById(ViewIds.settings_list);
			assertEquals(!before, setting(list).isChecked());
			main.onBackPressed();
		}
	}

	@Test
	public void safeModeIsSavedAndItsFullModeStaysBehindThePaidGate() throws Exception {
		final MainActivity main = openSettings();
		View page = openItem(main, SettingsItem.SAFE_MODE);
		final SeekBar bar = (SeekBar) page.findViewById(ViewIds.safe_mode_seek_bar);
		assertTrue(Screen.texts(main).contains(main.getString(StringResourceIds.safe_mode_off_description)));
		// the user lets go of the bar at the middle: basic, saved on the server and read back with the profile
		slide(bar, 55);
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return app().getUserManager().getCurrentUser().getSafeModeSettings().getMode() == SafeMode.BASIC ? "" : null;
			}
		});
		Screen.show(main, "safe-mode-basic");
		assertTrue(Screen.texts(main).contains(main.getString(StringResourceIds.safe_mode_basic_description)));
		// full: an unpaid user gets the membership page, and the mode stays basic
		slide(bar, 100);
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return main.getCurrentContentFragment() instanceof PaymentFragmentWeb ? "" : null;
			}
		});
		Screen.show(main, "safe-mode-full-refused");
		app().getNetworkManager().loadProfile(false);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(SafeMode.BASIC, app().getUserManager().getCurrentUser().getSafeModeSettings().getMode());
	}

	@Test
	public void safeModeSetElsewhereStaysWhenTheMemberTurnsPaid() throws Exception {
		final MainActivity main = openSettings();
		View page = openItem(main, SettingsItem.SAFE_MODE);
		slide((SeekBar) page.findViewById(ViewIds.safe_mode_seek_bar), 55);
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return app().getUserManager().getCurrentUser().getSafeModeSettings().getMode() == SafeMode.BASIC ? "" : null;
			}
		});
		// then set to off elsewhere; turning paid later must not bring the bar's basic back
		app().getNetworkManager().changeSafeMode(SafeMode.OFF);
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return app().getUserManager().getCurrentUser().getSafeModeSettings().getMode() == SafeMode.OFF ? "" : null;
			}
		});
		// the event that the billing manager posts when the member turns paid
		app().getEventBus().post(new LeaveRoomEvent());
		for (int wait = 0; wait < 30 && app().getUserManager().getCurrentUser().getSafeModeSettings().getMode() == SafeMode.OFF; wait++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(SafeMode.OFF, app().getUserManager().getCurrentUser().getSafeModeSettings().getMode());
	}

	/** The bar moved to the progress and let go, as a drag ends. */
	private static void slide(SeekBar bar, int progress) {
		SeekBar.OnSeekBarChangeListener listener = Shadows.shadowOf(bar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(bar);
		bar.setProgress(progress);
		listener.onStopTrackingTouch(bar);
	}

	@Test
	public void termsPageShowsTheServersPageAndSendsMailLinksToMail() throws Exception {
		MainActivity main = openSettings();
		View page = openItem(main, SettingsItem.TERMS_AND_CONDITIONS);
		WebView web = (WebView) page.findViewById(ViewIds.web_view);
		String url = Shadows.shadowOf(web).getLastLoadedUrl();
		assertEquals(main.getString(StringResourceIds.server_url) + "/site/terms", url);
		assertTrue(fetch(url).contains("Terms of use"));
		// a mail link on the page goes to a mail app, with the address
		assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:help@example.com"));
		Intent mail = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("help@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// the close button goes back to the list
		page.findViewById(ViewIds.close_btn).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Fragment shown = main.getCurrentContentFragment().getChildFragmentManager().findFragmentById(ViewIds.settings_list_container);
		assertTrue(shown instanceof SettingsListFragment);
	}

	@Test
	public void privacyPageOpensFromTheRegistrationTerms() throws Exception {
		AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Screen.show(auth, "registration");
		TextView terms = (TextView) StartTest.shown(auth).getView().findViewById(ViewIds.registration_terms);
		tapLink(terms, auth.getString(StringResourceIds.registration_terms_privacy_policy));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Screen.show(auth, "privacy");
		Fragment privacy = auth.getSupportFragmentManager().findFragmentByTag(TermsAndPolicyFragment.TAG_FOR_FRAGMENT);
		String url = Shadows.shadowOf((WebView) privacy.getView().findViewById(ViewIds.web_view)).getLastLoadedUrl();
		assertEquals(auth.getString(StringResourceIds.server_url) + "/site/privacy", url);
		assertTrue(fetch(url).contains("Privacy policy"));
		assertTrue(Screen.texts(auth).contains(auth.getString(StringResourceIds.registration_terms_privacy_policy)));
		// the page hides the form under it
		assertTrue(privacy.getView().isOpaque());
		// back closes the page over the registration form, which stays
		Fragment form = StartTest.shown(auth);
		auth.onBackPressed();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertNull(auth.getSupportFragmentManager().findFragmentByTag(TermsAndPolicyFragment.TAG_FOR_FRAGMENT));
		assertSame(form, StartTest.shown(auth));
	}

	/** What the server answers for the page, as the web view would load it. */
	private static String fetch(String url) throws Exception {
		java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A");
		return in.next();
	}

	/** A tap on the link with the given text in the text view. */
	private static void tapLink(TextView view, String link) {
		int offset = view.getText().toString().indexOf(link) + 1;
		android.text.Layout layout = view.getLayout();
		int line = layout.getLineForOffset(offset);
		float x = view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset);
		float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void contactUsSendsFeedbackUnderAServerCategory() throws Exception {
		// feedback is offered to women (and paid members)
		final MainActivity main = openSettings(Ui.logIn(registerWoman()));
		View page = openItem(main, SettingsItem.FEEDBACK);
		assertTrue(main.getCurrentContentFragment() instanceof ContactUsFragment);
		assertTrue(Screen.texts(main).contains(main.getString(StringResourceIds.side_navigation_feedback)));
		final Spinner section = (Spinner) page.findViewById(ViewIds.contact_us_section);
		Spinner subject = (Spinner) page.findViewById(ViewIds.contact_us_subject);
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return section.getAdapter();
			}
		});
		assertEquals(3, section.getAdapter().getCount());
		// nothing typed: a hint, and nothing goes out
		page.findViewById(ViewIds.send_feedback).performClick();
		assertEquals(main.getString(StringResourceIds.settings_contact_us_empty_body), ShadowToast.getTextOfLatestToast());
		// the second category brings its own subjects
		section.setSelection(1);
		Screen.show(main, "contact-us-billing");
		assertEquals("Billing", section.getSelectedItem());
		assertEquals("A payment", subject.getAdapter().getItem(0));
		subject.setSelection(1);
		EditText text = (EditText) page.findViewById(ViewIds.contact_us_edit_block);
		text.setText("My membership page does not open.");
		page.findViewById(ViewIds.send_feedback).performClick();
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return main.getString(StringResourceIds.settings_contact_us_send_success).equals(ShadowToast.getTextOfLatestToast()) ? "" : null;
			}
		});
		Screen.show(main, "contact-us-sent");
		assertEquals("", text.getText().toString());
	}

	@Test
	public void contactUsKeepsTheChosenSubjectWhenTheDeviceIsTurned() throws Exception {
		MainActivity main = openSettings(Ui.logIn(registerWoman()));
		View page = openItem(main, SettingsItem.FEEDBACK);
		((Spinner) page.findViewById(ViewIds.contact_us_section)).setSelection(1);
		Ui.frames(main);
		((Spinner) page.findViewById(ViewIds.contact_us_subject)).setSelection(1);
		main.recreate();
		ShadowLooper.idleMainLooper();
		MainActivity turned = (MainActivity) app().getFragmentMediator().getActivity();
		final View turnedPage = turned.getCurrentContentFragment().getView();
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return ((Spinner) turnedPage.findViewById(ViewIds.contact_us_section)).getAdapter();
			}
		});
		Ui.frames(turned);
		assertEquals("Billing", ((Spinner) turnedPage.findViewById(ViewIds.contact_us_section)).getSelectedItem());
		assertEquals("My membership", ((Spinner) turnedPage.findViewById(ViewIds.contact_us_subject)).getSelectedItem());
	}

	/** A new woman's account, registered as the app's registration screen sends it. */
	private static String registerWoman() throws Exception {
		NetworkManager network = app().getNetworkManager();
		final LoginTest.Replies replies = new LoginTest.Replies();
		network.registerServerAction(replies, RegistrationAction.class, FunnelAction.class);
		String email = "woman" + System.nanoTime() + "@example.com";
		RegistrationData data = new RegistrationData();
		data.setLogin(email);
		data.setPassword(LoginTest.PASSWORD);
		data.setBirthdayTime(System.currentTimeMillis() - 30L * 365 * 24 * 3600 * 1000);
		data.setGender(Gender.FEMALE);
		data.setTargetGender(Gender.MALE);
		data.setLocation("New York, NY");
		network.register(data);
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return replies.funnel;
			}
		});
		network.unregisterAllServerActions(replies);
		network.clearSession();
		return email;
	}

	@Test
	public void aPushOfAKindSwitchedOffIsDropped() throws Exception {
		MainActivity main = openSettings();
		assertTrue(app().getNotificationManager().isWinkNotificationEnabled());
		// the first activity setting is the winks'
		switchFirstAndLeave(main, (ExpandableListView) openItem(main, SettingsItem.ACTIVITY_NOTIFICATIONS).findViewById(ViewIds.settings_list));
		assertFalse(app().getNotificationManager().isWinkNotificationEnabled());
		// the app in the background gets a wink push and a mail push: only the mail shows
		Instrumentation screen = InstrumentationRegistry.getInstrumentation();
		screen.callActivityOnPause(main);
		screen.callActivityOnStop(main);
		for (String type : new String[] {"wink", "mail"}) {
			Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(main.getPackageName());
			push.putExtra("type", type).putExtra("message", "A " + type).putExtra("userID", app().getUserManager().getCurrentUserId())
					.putExtra(app().getPushMessageManager().getPushExtraKey(), true);
			app().sendBroadcast(push);
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}
		List<Notification> shown = Shadows.shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals(main.getString(StringResourceIds.phoenix_push_mail_message), String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
	}

	/** Taps the first setting of the page and leaves it, which sends the change; the settings come back from the server. */
	private static void switchFirstAndLeave(MainActivity main, ExpandableListView list) throws Exception {
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
		list.performItemClick(setting(list), flat, list.getItemIdAtPosition(flat));
		final Object sent = app().getNotificationManager().getSubscriptions();
		main.onBackPressed();
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return app().getNotificationManager().getSubscriptions() != sent ? "" : null;
			}
		});
	}

	/**
	 * The login screen stopped, as a device stops it once the main screen covers it (Ui.logIn
	 * leaves it started, and its funnel handler would answer the settings screen's funnel replies).
	 */
	private static CheckBox setting(ExpandableListView list) {
		return (CheckBox) list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
	}

	private static EditText field(View page, int layout) {
		return ((TextInputLayout) page.findViewById(layout)).getEditText();
	}

	static DatingApplication app() {
		return (DatingApplication) RuntimeEnvironment.getApplication();
	}

	/** Taps the row of the settings list that holds the item; returns the page it opens. */
	static View openItem(MainActivity main, SettingsItem item) throws Exception {
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ListView list = (ListView) main.getCurrentContentFragment().getView().findViewById(android.R.id.list);
		String title = main.getString(item.getTitleResId());
		for (int i = 0; i < list.getCount(); i++) {
			if (title.equals(list.getItemAtPosition(i))) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
			}
		}
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// a page of the settings screen, or a screen of its own (contact us)
		Fragment content = main.getCurrentContentFragment();
		Fragment page = content.getChildFragmentManager().findFragmentById(ViewIds.settings_list_container);
		Screen.show(main, item.name().toLowerCase());
		// a page of the settings screen takes the screen, below the toolbar
		assertTrue(page == null || page.getView().getHeight() > main.getWindow().getDecorView().getHeight() * 3 / 4);
		return (page != null ? page : content).getView();
	}

	/** The side menu's settings item, tapped; the screen changes as the drawer closes. */
	static MainActivity openSettings() throws Exception {
		return openSettings(Ui.logIn());
	}

	static MainActivity openSettings(final MainActivity main) throws Exception {
		Ui.openScreen(main, com.galbeto.sdk.StringResourceIds.side_navigation_settings, com.galbeto.sdk.ui.fragment.SettingsFragment.class);
		return main;
	}
}
