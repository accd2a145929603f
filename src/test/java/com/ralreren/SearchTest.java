package com.ralreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.ralreren.ui.activity.MainActivity;
import com.galbeto.sdk.ui.fragment.FavoritesFragment;
import com.galbeto.sdk.ui.fragment.ReportUserFragment;
import com.galbeto.sdk.ui.fragment.SettingsItem;
import com.galbeto.sdk.ui.fragment.SquareUserPhotoGridFragment;
import com.galbeto.sdk.ui.fragment.UserPhotoPagerFragment;
import com.galbeto.sdk.ui.widget.AgeRangeSeekBar;
import com.galbeto.sdk.ui.widget.search.TabletGridSearchItem;
import com.ralreren.ui.fragment.UserProfileFragment;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;

import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;

/**
 * Jobs of the search area: search results, filters, other users' profiles and photos,
 * favourites, blocking and reports, run from the main screen against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = NewProcessApplication.class)
public class SearchTest {

	@Rule
	public final AppServer.Run appServer = new AppServer.Run();

	private DatingApplication app;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		app = (DatingApplication) RuntimeEnvironment.getApplication();
	}

	@Test
	public void searchListsTheUsersAndStopsPagingAtAnEmptyPage() throws Exception {
		logIn();
		Screen.show(main, "search");
		List<String> texts = Screen.texts(main);
		// a man of New York looking for women sees anna, who lives there, and not the men
		assertTrue(texts.contains("anna, 32"));
		assertFalse(texts.toString().contains("mike"));
		// a free member's list ends with the search reply's payment banner, where a paid member's
		// would ask for the next page; asked for, it comes back empty and paging stops
		assertTrue(main.findViewById(ViewIds.payment_banner).isShown());
		app.getSearchManager().loadMore();
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return ReflectionHelpers.getField(app.getSearchManager(), "canLoadMore") ? null : main;
			}
		});
		app.getSearchManager().loadMore();
		assertEquals(1, app.getSearchManager().getProfileCount());
	}

	/** A woman looking for men logs in on a device that holds no criteria of hers: the search takes her profile's. */
	@Test
	public void searchOnANewDeviceLooksForTheProfilesLookingForGender() throws Exception {
		logIn("anna@example.com", "password");
		for (Profile found : app.getSearchManager().getProfiles()) {
			assertEquals(Gender.MALE, found.getGender());
		}
		assertTrue(Screen.texts(main).toString().contains("mike"));
	}

	/** On a tablet: the results come as the tablet's grid cells. */
	@Test
	@Config(qualifiers = Ui.TABLET)
	public void searchListsTheUsersOnATablet() throws Exception {
		searchListsTheUsersAndStopsPagingAtAnEmptyPage();
		View cell = Ui.containing(main.getWindow().getDecorView(), "anna");
		while (!(cell instanceof TabletGridSearchItem)) {
			cell = (View) cell.getParent();
		}
	}

	@Test
	public void filtersChangeTheResultsAndAreKeptForTheNextLogin() throws Exception {
		String email = LoginTest.register();
		logIn(email);
		Shadows.shadowOf(main).clickMenuItem(ViewIds.show_search_params);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// another country than the first row, ages up to 40; Male can be tapped beside Female
		assertTrue(main.findViewById(ViewIds.gender_selector_male).getWidth() > 0);
		((AgeRangeSeekBar<Integer>) main.findViewById(ViewIds.search_menu_age)).setSelectedMaxValue(40);
		final Spinner country = (Spinner) main.findViewById(ViewIds.search_country_input);
		country.setSelection(app.getSearchManager().getCountryNames().indexOf("United Kingdom"));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		final AutoCompleteTextView location = (AutoCompleteTextView) main.findViewById(ViewIds.search_location_input);
		location.requestFocus();
		location.setText("Lond");
		// the server's suggestions fill the drop-down; the user picks one
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return location.getAdapter().getCount() > 0 ? location : null;
			}
		});
		Screen.show(main, "search-params");
		assertEquals("London, England", location.getAdapter().getItem(0));
		// a tap on the drop-down's row reaches the field's item listener
		location.getOnItemClickListener().onItemClick(null, null, 0, 0);
		main.findViewById(ViewIds.search_user_button).performClick();
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return Screen.texts(main).toString().contains("kate") ? main : null;
			}
		});
		Screen.show(main, "search-london");
		assertFalse(Screen.texts(main).toString().contains("anna"));

		// logged out and in again, the search starts with the filters kept; first the list's request
		// for its next page is answered, which would otherwise come in place of the next login's search
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return ReflectionHelpers.getField(app.getSearchManager(), "pendingSearch") == null ? main : null;
			}
		});
		app.getNetworkManager().logout();
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return app.getSearchManager().getProfiles().isEmpty() ? main : null;
			}
		});
		main.finish();
		main = Ui.logInAgain(email);
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return app.getSearchManager().getProfiles().isEmpty() ? null : main;
			}
		});
		Screen.show(main, "search-next-login");
		assertTrue(Screen.texts(main).toString().contains("kate"));
		assertFalse(Screen.texts(main).toString().contains("anna"));
		// the criteria show the country kept, and a search from them finds her again
		Shadows.shadowOf(main).clickMenuItem(ViewIds.show_search_params);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("United Kingdom", ((Spinner) main.findViewById(ViewIds.search_country_input)).getSelectedItem());
		main.findViewById(ViewIds.search_user_button).performClick();
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return app.getSearchManager().isReadyToLoad() ? main : null;
			}
		});
		assertTrue(Screen.texts(main).toString().contains("kate"));
	}

	/** The main screen built again, as on rotation: the location suggestions reach the new criteria's field, not the old one. */
	@Test
	public void locationSuggestionsReachOnlyTheShownCriteria() throws Exception {
		logIn();
		AutoCompleteTextView old = (AutoCompleteTextView) main.findViewById(ViewIds.search_location_input);
		main.recreate();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		main = (MainActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).iterator().next();
		Shadows.shadowOf(main).clickMenuItem(ViewIds.show_search_params);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		final AutoCompleteTextView location = (AutoCompleteTextView) main.findViewById(ViewIds.search_location_input);
		location.requestFocus();
		location.setText("New");
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return location.getAdapter().getCount() > 0 ? location : null;
			}
		});
		assertEquals(0, old.getAdapter().getCount());
	}

	@Test
	public void profileShowsTheUserAndTogglesTheFavourite() throws Exception {
		logIn();
		openFirstProfile();
		Screen.show(main, "profile");
		List<String> texts = Screen.texts(main);
		assertTrue(texts.contains("anna, 32"));
		assertTrue(texts.contains("Hi, I am anna."));
		assertTrue(texts.contains(main.getString(StringResourceIds.user_profile_photos).toUpperCase()));
		// on the photos tab, the bottom menu's About goes back to the info tab
		ViewPager pager = (ViewPager) main.findViewById(ViewIds.pager);
		pager.setCurrentItem(1);
		main.findViewById(ViewIds.action_button_about).performClick();
		assertEquals(0, pager.getCurrentItem());

		main.findViewById(ViewIds.action_button_favorites).performClick();
		Ui.waitFor(toast(main.getString(StringResourceIds.added_to_favorites)));
		assertEquals(1, app.getUserManager().getFriends().size());
		assertTrue(Screen.texts(main).contains(main.getString(StringResourceIds.user_profile_activity_remove_from_favorite)));
		main.findViewById(ViewIds.action_button_favorites).performClick();
		Ui.waitFor(toast(main.getString(StringResourceIds.removed_from_fvorites)));
		assertTrue(app.getUserManager().getFriends().isEmpty());
		main.findViewById(ViewIds.action_button_favorites).performClick();
		Ui.waitFor(toast(main.getString(StringResourceIds.added_to_favorites)));

		// the side menu's favourites list shows her
		Ui.openScreen(main, StringResourceIds.navigation_favorites, FavoritesFragment.class);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Screen.show(main, "favourites");
		assertTrue(Screen.texts(main).toString().contains("anna"));
	}

	@Test
	public void profilePhotoOpensInThePagerAndZoomsOnDoubleTap() throws Exception {
		logIn();
		openFirstProfile();
		((ViewPager) main.findViewById(ViewIds.pager)).setCurrentItem(1);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		GridView photos = ((SquareUserPhotoGridFragment) main.getCurrentContentFragment().getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + ViewIds.pager + ":1")).getGridView();
		photos.performItemClick(photos.getChildAt(0), 0, 0);
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return main.getCurrentContentFragment() instanceof UserPhotoPagerFragment ? main : null;
			}
		});
		final ImageView photo = (ImageView) main.findViewById(ViewIds.image_for_switch);
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
				return photo.getVisibility() == View.VISIBLE && photo.getDrawable() != null ? photo : null;
			}
		});
		Screen.show(main, "photo-pager");
		List<String> texts = Screen.texts(main);
		assertTrue(texts.contains("anna"));
		assertTrue(texts.contains("1/1"));
		// a double tap zooms in, a second one shows the whole photo again
		ImageView.ScaleType resting = photo.getScaleType();
		doubleTap(photo);
		assertEquals(ImageView.ScaleType.MATRIX, photo.getScaleType());
		doubleTap(photo);
		assertEquals(resting, photo.getScaleType());
	}

	private static void doubleTap(View view) {
		long t = SystemClock.uptimeMillis();
		for (long at : new long[] {t, t + 100}) {
			view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
			view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		}
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
	}

	@Test
	public void blockedUserIsListedInTheSettingsBlackListAndUnblockedFromThere() throws Exception {
		logIn();
		openFirstProfile();
		Shadows.shadowOf(main).clickMenuItem(ViewIds.profile_menu_action_block);
		assertEquals(main.getString(StringResourceIds.user_profile_activity_add_to_blacklist_toast), ShadowToast.getTextOfLatestToast());

		Ui.openMenuItem(main, StringResourceIds.side_navigation_settings);
		GridView blocked = (GridView) SettingsTest.openItem(main, SettingsItem.BLACK_LIST).findViewById(ViewIds.favorites_grid);
		assertEquals(1, blocked.getCount());
		assertTrue(Screen.texts(main).toString().contains("anna"));
		// her row opens her profile, where the same menu item unblocks her
		blocked.performItemClick(blocked.getChildAt(0), 0, 0);
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return main.getCurrentContentFragment() instanceof UserProfileFragment ? main : null;
			}
		});
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Screen.show(main, "blocked-profile");
		Shadows.shadowOf(main).clickMenuItem(ViewIds.profile_menu_action_block);
		assertEquals(main.getString(StringResourceIds.user_profile_activity_remove_from_blacklist_toast), ShadowToast.getTextOfLatestToast());
		main.onBackPressed();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Screen.show(main, "black-list-after");
		blocked = (GridView) main.findViewById(ViewIds.favorites_grid);
		assertEquals(0, blocked.getCount());
		assertEquals(View.GONE, blocked.getVisibility());
	}

	@Test
	public void reportTakesAReasonAndKnowsTheEarlierReport() throws Exception {
		logIn();
		openFirstProfile();
		Shadows.shadowOf(main).clickMenuItem(ViewIds.profile_menu_action_report);
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return main.getCurrentContentFragment() instanceof ReportUserFragment ? main : null;
			}
		});
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Screen.show(main, "report");
		ListView reasons = (ListView) main.findViewById(ViewIds.reason_list);
		Button send = (Button) main.findViewById(ViewIds.button_continue);
		// "Other" needs a text of its own: without one the app says so and sends nothing
		int other = reasons.getAdapter().getCount() - reasons.getFooterViewsCount() - 1;
		reasons.performItemClick(reasons.getChildAt(other), other, other);
		send.performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(main.getString(StringResourceIds.cs_cancel_confirm_request_enter_custom_reason), dialogTexts().get(0));
		ShadowDialog.getLatestDialog().dismiss();
		reasons.performItemClick(reasons.getChildAt(0), 0, 0);
		send.performClick();
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return dialogTexts().contains(main.getString(StringResourceIds.report_user_dialog_success_text)) ? main : null;
			}
		});
		ShadowDialog.getLatestDialog().dismiss();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// reported once, the menu item opens the dialog that changes or undoes the report
		Shadows.shadowOf(main).clickMenuItem(ViewIds.profile_menu_action_report);
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return dialogTexts().isEmpty() ? null : main;
			}
		});
		assertTrue(dialogTexts().get(0).endsWith("Fake profile"));
		// its button says that it withdraws the report, and does so
		Button withdraw = (Button) ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_positive_button);
		assertEquals(main.getString(R.string.reported_profile_withdraw_report), withdraw.getText().toString());
		withdraw.performClick();
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return dialogTexts().contains(main.getString(StringResourceIds.report_user_dialog_cancelled_text)) ? main : null;
			}
		});
	}

	private static List<String> dialogTexts() {
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null || !dialog.isShowing() ? java.util.Collections.<String>emptyList() : Screen.texts(dialog.getWindow().getDecorView());
	}

	private void openFirstProfile() throws Exception {
		main.findViewById(ViewIds.photo_section).performClick();
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return main.getCurrentContentFragment() instanceof UserProfileFragment ? main : null;
			}
		});
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private static Callable<Object> toast(final String text) {
		return new Callable<Object>() {
			public Object call() {
				return text.equals(ShadowToast.getTextOfLatestToast()) ? text : null;
			}
		};
	}

	/** A new man looking for women (LoginTest.register) logs in; the search has found someone. */
	private void logIn() throws Exception {
		logIn(LoginTest.register());
	}

	private void logIn(String email) throws Exception {
		logIn(email, LoginTest.PASSWORD);
	}

	private void logIn(String email, String password) throws Exception {
		main = Ui.logIn(email, password);
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return app.getSearchManager().getProfiles().isEmpty() ? null : main;
			}
		});
	}
}
