/*
 * Drives the app from its start against the replacement server and checks several journeys: the
 * tutorial steps after the first login, the rating prompt in the fourth session, install tracking
 * with and without the store's referrer and the tag manager's screen name, the update dialog for
 * an old version, the debug broadcasts, and the news feed's like. Each test takes the application
 * in setUp, acts through the Ui helpers and Robolectric shadows, and polls with Ui.waitFor while
 * the main looper idles until a server reply or a screen is there. Replies collects the actions it
 * is registered for, and adb sends a debug broadcast and idles the looper so that its receiver has
 * run before the test asserts.
 */
package com.ralreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.android.vending.billing.IInAppBillingService;
import com.galbeto.sdk.R;
import com.galbeto.sdk.StringIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.TutorialEvent;
import com.galbeto.sdk.manager.AppPreferences;
import com.galbeto.sdk.manager.TutorialManager;
import com.galbeto.sdk.manager.TutorialStep;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.activity.AuthActivity;
import com.galbeto.sdk.ui.fragment.BaseUserProfileFragment;
import com.galbeto.sdk.ui.fragment.NewsFeedFragment;
import com.galbeto.sdk.ui.fragment.SettingsFragment;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.ralreren.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import tn.phoenix.api.actions.RegistrationAction;
import tn.phoenix.api.actions.TrackInstallAction;
import tn.phoenix.api.actions.VersionCheckAction;
import tn.phoenix.api.models.data.profile.Profile;

/**
 * Jobs J4, J5, A2, J7, J8 and the feed screens: the tutorial, the rating prompt, tracking, the
 * version gate, the debug broadcasts, run from the app's start against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = NewProcessApplication.class)
public class MiscTest {

	@Rule
	public final AppServer.Run appServer = new AppServer.Run();

	/**
	 * Set again before each test; the tests and helpers reach every manager through it.
	 */
	private DatingApplication app;

	@Before
	public void setUp() throws Exception {
		app = (DatingApplication) RuntimeEnvironment.getApplication();
	}

	@Test
	public void tutorialStepsAfterTheFirstLoginAreTappedAwayAndNotShownAgain() throws Exception {
		MainActivity main = Ui.logIn();
		final TutorialManager tutorial = app.getTutorialManager();
		// The steps are awaited in this order: each overlay must show its own step before its
		// button is tapped, and the one-second idle after the tap lets the next step appear, so
		// shownTutorial would time out if the order changed.
		for (TutorialStep step : new TutorialStep[]{TutorialStep.SEARCH_START, TutorialStep.SEARCH_COMMUNICATIONS,
				TutorialStep.SEARCH_PARAMS}) {
			final View overlay = shownTutorial(step);
			Screen.show(main, "tutorial-" + step.name().toLowerCase());
			// A step counts as shown once a preference flag under its enum name is set, which
			// keeps it from showing again.
			assertTrue(app.getPreferencesManager().isFlagSet(step.name()));
			overlay.findViewById(ViewIds.tutorialButton).performClick();
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}
		assertFalse(tutorial.isVisible());
		assertFalse(tutorial.hasPendingSearchTutorial());
		// asked again, as the search screen asks, it shows nothing
		app.getEventBus().post(new TutorialEvent());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(tutorial.isVisible());

		// the like-or-not screen shows its own step over its buttons
		Ui.openMenuItem(main, StringResourceIds.side_navigation_like_or_not);
		// The like-or-not overlay is tapped as a whole, not through a tutorialButton.
		shownTutorial(TutorialStep.LIKEORNOT).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(tutorial.isVisible());
		assertFalse(tutorial.shouldShow(TutorialStep.LIKEORNOT));
	}

	@Test
	public void theFourthSessionAsksForARatingAndTheMarketPageOpens() throws Exception {
		// Registering an activity for the market URI lets the package manager resolve it, so the
		// dialog's positive button has somewhere to go.
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.android.vending";
		store.activityInfo.name = "Store";
		Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
		Ui.logIn();
		// the same user's fourth session: logged in again, the main screen that the login starts
		final AppPreferences prefs = app.getPreferencesManager();
		// With the index at 3, the login raises it to 4; the wait below treats 4 as proof that the
		// login finished and counted as the fourth session.
		prefs.setLoginIndex(3);
		app.getNetworkManager().login(prefs.getLoginData());
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return prefs.getLoginIndex() == 4 ? "" : null;
			}
		});
		// The rating dialog is read right after setup, so the new main screen must show it during
		// its own start.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		String text = Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
		assertTrue(text, text.contains(main.getString(StringResourceIds.dialog_rate_app_invite)));
		ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_positive_button).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Only the data URI is compared, because the started intent may carry flags or extras that
		// the test did not build.
		assertEquals(market.getData(), Shadows.shadowOf(main).getNextStartedActivity().getData());
		assertTrue(app.getPreferencesManager().isRateAppAccepted());
		assertFalse(app.getRateTheAppPopupManager().shouldShowFirstPrompt());
	}

	@Test
	public void theInstallIsTrackedWithoutAndWithTheStoresReferrer() throws Exception {
		final AppPreferences prefs = app.getPreferencesManager();
		final Replies replies = new Replies();
		// Registered before the first wait so that the replies to the start's own tracking and
		// version check are caught.
		app.getNetworkManager().registerServerAction(replies, TrackInstallAction.class, VersionCheckAction.class);
		// the app's start tracks the install without a referrer, then checks the version
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return prefs.isInstallWithoutReferrerTracked() && replies.version != null ? "" : null;
			}
		});
		assertTrue(replies.version.isSuccess());
		// Cleared so that the next wait only succeeds once a fresh version check has replied after
		// the broadcast; the install reply is read at that point.
		replies.version = null;

		// the store's broadcast hands its referrer on, and the install is tracked again with it
		Intent broadcast = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
		// The referrer arrives URL-encoded and is stored decoded: %3D becomes = and %26 becomes &,
		// giving the value asserted below.
		app.sendBroadcast(broadcast.putExtra("referrer", "utm_source%3Dmail%26utm_campaign%3Daptur_aa"));
		TrackInstallAction install = Ui.waitFor(new Callable<TrackInstallAction>() {
			public TrackInstallAction call() {
				return replies.version != null ? replies.install : null;
			}
		});
		assertTrue(install.isSuccess());
		assertTrue(prefs.isInstallTracked());
		assertEquals("utm_source=mail&utm_campaign=aptur_aa", prefs.getInstallReferrer());

		// screens are pushed into the tag manager's data layer as the user opens them
		AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
		// A fresh account logs in through the real login screen, which pushes its page name into
		// the data layer under the screen view key.
		LoginTest.logIn(auth, LoginTest.register(), LoginTest.PASSWORD);
		DataLayer layer = TagManager.getInstance(app).getDataLayer();
		assertEquals(GATracking.Pages.LOGIN.toString(), layer.get(app.getString(R.string.gtm_screenViewName_tag)));
	}

	@Test
	public void anOldVersionIsToldToUpdate() throws Exception {
		// Set before AuthActivity is built, so the version check made at start sees version code
		// 0.
		Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
		final AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
		String text = Ui.waitFor(new Callable<String>() {
			public String call() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				// Only a dialog that is showing counts; its texts are joined into one string that
				// serves both the check and the failure message.
				return dialog != null && dialog.isShowing() ? Screen.texts(dialog.getWindow().getDecorView()).toString() : null;
			}
		});
		assertTrue(text, text.contains(auth.getString(StringResourceIds.update_app_motivation)));
	}

	@Test
	public void debugBroadcastsFillTheRegistrationSetTheAddressAndShowScreensAndUsers() throws Exception {
		AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// on the first run's registration form: the form is filled and sent at once
		final Replies replies = new Replies();
		app.getNetworkManager().registerServerAction(replies, RegistrationAction.class);
		String email = "fake" + System.nanoTime() + "@example.com";
		// The replies listener is registered first, because the broadcast fills the form and sends
		// the registration at once.
		adb("FILL_FAKE_DATA", "email", email);
		Screen.show(auth, "adb-fake-registration");
		assertTrue(Screen.texts(auth).contains(email));
		RegistrationAction registration = Ui.waitFor(new Callable<RegistrationAction>() {
			public RegistrationAction call() {
				return replies.registration;
			}
		});
		assertTrue(registration.isSuccess());
		adb("CHANGE_IP_ADDRESS", "ip", "10.1.2.3");
		// The address broadcast replaces the Cookie header with exactly ipAddress= followed by the
		// given address.
		assertEquals("ipAddress=10.1.2.3", app.getNetworkManager().getHeaders().get("Cookie"));

		// the new account is logged in and the main screen started, on its search
		Intent started = Ui.waitFor(new Callable<Intent>() {
			public Intent call() {
				return Shadows.shadowOf(app).getNextStartedActivity();
			}
		});
		// MainActivity binds the store's billing service; the bare Stub answers that bind.
		Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "InAppBillingService"), new IInAppBillingService.Stub());
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				// Waiting for search results ensures a profile exists for the SHOW_USER broadcast
				// below.
				return app.getSearchManager().getProfiles().isEmpty() ? null : "";
			}
		});
		// An unknown screen name leaves the current search screen in place.
		adb("SHOW_SCREEN", "screen", "no_such_screen");
		assertTrue(main.getCurrentContentFragment() instanceof com.ralreren.ui.fragment.SearchFragmentMain);
		adb("SHOW_SCREEN", "screen", "settings");
		assertTrue(main.getCurrentContentFragment() instanceof SettingsFragment);
		// a user that the search showed
		Profile shown = app.getSearchManager().getProfiles().get(0);
		adb("SHOW_USER", "user_id", shown.getId());
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return main.getCurrentContentFragment() instanceof BaseUserProfileFragment ? main : null;
			}
		});
		Screen.show(main, "adb-show-user");
		assertTrue(Screen.texts(main).contains(shown.getLogin()));
	}

	@Test
	public void theNewsFeedShowsTheMembersEventsAndALikeIsCounted() throws Exception {
		final MainActivity main = Ui.logIn();
		main.getFragmentMediator().showFeedScreen(new NewsFeedFragment());
		Ui.frames(main);
		// the members' events, newest first; the seeded members' photos, with their like buttons, at the end
		View like = Ui.waitFor(new Callable<View>() {
			public View call() {
				// A ListView only lays out rows that are on screen, so each poll scrolls to the
				// last row, where the seeded photos and their like buttons are, before Ui.find
				// searches the views.
				ListView feed = (ListView) main.getCurrentContentFragment().getView().findViewById(android.R.id.list);
				if (feed != null && feed.getCount() > 0) {
					feed.setSelection(feed.getCount() - 1);
					Ui.frames(main);
				}
				return Ui.find(main.getWindow().getDecorView(), main.getString(StringIds.feed_action_like));
			}
		});
		Screen.show(main, "newsfeed");
		// another member's event: it may be pinned, not deleted
		View actions = (View) like.getParent();
		assertTrue(actions.findViewById(ViewIds.feed_action_pin).isShown());
		assertFalse(actions.findViewById(ViewIds.feed_action_delete).isShown());
		like.performClick();
		// Each poll draws frames first, so the button's new liked text is laid out before the
		// search.
		Ui.waitFor(new Callable<View>() {
			public View call() {
				Ui.frames(main);
				return Ui.find(main.getWindow().getDecorView(), main.getString(StringIds.feed_action_liked));
			}
		});
		Screen.show(main, "newsfeed-liked");
	}

	private void adb(String command, String extra, String value) {
		// The action is the command name after the com.galbeto.sdk. prefix; the one-second idle
		// lets the receiver finish before the caller asserts.
		app.sendBroadcast(new Intent("com.galbeto.sdk." + command).putExtra(extra, value));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** The replies of the install tracking and the version check. */
	public static class Replies {
		/**
		 * Each field keeps the latest reply of its action type and stays null until one arrives;
		 * the tests poll for a non-null value.
		 */
		TrackInstallAction install;
		VersionCheckAction version;
		RegistrationAction registration;

		public void onServerAction(RegistrationAction action) {
			registration = action;
		}

		public void onServerAction(TrackInstallAction action) {
			install = action;
		}

		public void onServerAction(VersionCheckAction action) {
			version = action;
		}
	}

	/** The tutorial overlay once it shows the step. */
	private View shownTutorial(final TutorialStep step) throws Exception {
		return Ui.waitFor(new Callable<View>() {
			public View call() {
				// The manager's tutorialView field is read by reflection; the view counts only
				// when its tag is the same enum step and it is attached to a window, that is, on
				// screen.
				View view = org.robolectric.util.ReflectionHelpers.getField(app.getTutorialManager(), "tutorialView");
				return view != null && view.getTag() == step && view.isAttachedToWindow() ? view : null;
			}
		});
	}
}
