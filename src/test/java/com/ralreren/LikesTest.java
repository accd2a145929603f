package com.ralreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;

import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.fragment.LikeOrNotFragment;
import com.galbeto.sdk.ui.fragment.MatchesFragment;
import com.galbeto.sdk.ui.fragment.PaymentFragmentWeb;
import com.galbeto.sdk.ui.fragment.child.WhoLikedMeFragment;
import com.ralreren.ui.activity.MainActivity;
import com.ralreren.ui.fragment.child.MatchesGridFragmentTablet;
import com.ralreren.ui.fragment.UserProfileFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.ServerJourneyTest.Member;
import tn.phoenix.api.actions.AddUserLikeAction;
import tn.phoenix.api.actions.LoginAction;
import tn.phoenix.api.actions.RegistrationAction;
import tn.phoenix.api.actions.UploadPhotoAction;
import tn.phoenix.api.data.MyLikedUser;
import tn.phoenix.api.models.data.WhoLikedMeUser;
import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;

/**
 * Jobs D1-D4: like-or-not, matches, who liked me and my likes, run from the main screen that a
 * login opens, against the replacement server. The store answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = NewProcessApplication.class, shadows = PaymentTest.DeviceWebView.class)
public class LikesTest {

	@Rule
	public final AppServer.Run appServer = new AppServer.Run();

	private DatingApplication app;
	private MainActivity main;
	/** The matches tab of the last match made, as the screen showed it. */
	private Fragment matched;
	private String myId;

	@Before
	public void setUp() throws Exception {
		app = (DatingApplication) RuntimeEnvironment.getApplication();
	}

	/** Like, skip and the profile button; the next woman shows after each; the like is among my likes. */
	@Test
	public void likeSkipAndOpenProfile() throws Exception {
		logIn();
		final LikeOrNotFragment screen = openLikeOrNot();
		Screen.show(main, "like-or-not");
		Profile liked = shown(screen);
		main.findViewById(ViewIds.like_or_not_button_like).performClick();
		Profile skipped = next(screen, liked);
		main.findViewById(ViewIds.like_or_not_button_skip).performClick();
		Profile third = next(screen, skipped);
		Screen.show(main, "like-or-not-third");
		main.findViewById(ViewIds.like_or_not_button_profile).performClick();
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return main.getCurrentContentFragment() instanceof UserProfileFragment ? main : null;
			}
		});
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Screen.show(main, "like-or-not-profile");
		assertNotNull(Ui.find(main.getWindow().getDecorView(), third.getLogin()));

		app.getMyLikesManager().requestMyLikes();
		List<MyLikedUser> mine = Ui.waitFor(new Callable<List<MyLikedUser>>() {
			public List<MyLikedUser> call() {
				return app.getMyLikesManager().getLikedUsers().isEmpty() ? null : app.getMyLikesManager().getLikedUsers();
			}
		});
		assertEquals(1, mine.size());
		assertEquals(liked.getId(), mine.get(0).getId());
	}

	/** The eighth woman comes with the payment banner (unpaid); a like then opens the payment page, not a like. */
	@Test
	public void paymentBannerEverySeventhUser() throws Exception {
		for (int i = 0; i < 4; i++) {
			womanWithPhoto();
		}
		logIn();
		LikeOrNotFragment screen = openLikeOrNot();
		View banner = main.findViewById(ViewIds.payment_banner);
		Profile shown = shown(screen);
		for (int i = 0; i < 7; i++) {
			assertEquals(View.GONE, banner.getVisibility());
			main.findViewById(ViewIds.like_or_not_button_skip).performClick();
			shown = next(screen, shown);
		}
		assertEquals(View.VISIBLE, banner.getVisibility());
		Screen.show(main, "like-or-not-banner");
		main.findViewById(ViewIds.like_or_not_button_like).performClick();
		paymentPage();
		assertTrue(app.getMyLikesManager().getLikedUsers().isEmpty());
	}

	/**
	 * A skip under the payment banner only slides the banner away, the same woman stays;
	 * the seventeenth woman comes with the remarketing zone's dialog; the next page goes on where
	 * the first ended, so that every woman is offered.
	 */
	@Test
	public void skipUnderTheBannerAndRemarketingZone() throws Exception {
		for (int i = 0; i < 18; i++) {
			womanWithPhoto();
		}
		logIn();
		LikeOrNotFragment screen = openLikeOrNot();
		View banner = main.findViewById(ViewIds.payment_banner);
		Profile shown = shown(screen);
		Set<String> offered = new HashSet<String>();
		// the search screen's remarketing banner came at login; the next may come half an hour later
		app.getPreferencesManager().setRemarketingTimestamp(System.currentTimeMillis() - 31 * 60 * 1000);
		for (int i = 1; i < 17; i++) {
			offered.add(shown.getId());
			main.findViewById(ViewIds.like_or_not_button_skip).performClick();
			shown = next(screen, shown);
			if (i % 7 == 0) {
				assertEquals(View.VISIBLE, banner.getVisibility());
				main.findViewById(ViewIds.like_or_not_button_skip).performClick();
				Ui.frames(main);
				assertEquals(View.GONE, banner.getVisibility());
				assertTrue(shown == shown(screen));
			}
		}
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return main.getSupportFragmentManager().findFragmentByTag("REMARKETING_DIALOG");
			}
		});
		Screen.show(main, "like-or-not-remarketing");
		while (shown != null) {
			offered.add(shown.getId());
			Profile before = shown;
			main.findViewById(ViewIds.like_or_not_button_skip).performClick();
			if (shown(screen) == before) {
				// the payment banner went first
				Ui.frames(main);
				main.findViewById(ViewIds.like_or_not_button_skip).performClick();
			}
			// past the last woman loaded, the next page may be on its way
			for (int wait = 0; wait < 20 && shown(screen) == null; wait++) {
				Thread.sleep(100);
				ShadowLooper.idleMainLooper();
			}
			shown = shown(screen);
		}
		// the 18 women made here and the 4 seeded ones
		assertTrue(String.valueOf(offered.size()), offered.size() >= 22);
	}

	/** Anna liked me; I like her in like-or-not; the matched tab lists her and a tap opens her profile. */
	@Test
	public void likeOnBothSidesMakesAMatch() throws Exception {
		logIn();
		liker("anna@example.com");
		LikeOrNotFragment screen = openLikeOrNot();
		Profile shown = shown(screen);
		while (!"anna".equals(shown.getLogin())) {
			main.findViewById(ViewIds.like_or_not_button_skip).performClick();
			shown = next(screen, shown);
		}
		main.findViewById(ViewIds.like_or_not_button_like).performClick();
		next(screen, shown);
		MatchesFragment matches = openMatches();
		((ViewPager) matches.getView().findViewById(ViewIds.pager)).setCurrentItem(1);
		final Fragment list = Ui.waitFor(new Callable<Fragment>() {
			public Fragment call() {
				return app.getMatchesManager().getItems().isEmpty() ? null : tab(main, 1);
			}
		});
		matched = list;
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Screen.show(main, "matches");
		AbsListView rows = (AbsListView) list.getView().findViewById(android.R.id.list);
		assertEquals(1, rows.getCount());
		assertNotNull(Ui.containing(rows.getChildAt(0), "anna"));
		// a match is no longer listed among those who liked me
		final Fragment likers = tab(main, 0);
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return ReflectionHelpers.getField(likers, "loadingInProgress") ? null : likers;
			}
		});
		assertTrue(app.getWhoLikedMeManager().getItems().isEmpty());
		rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return main.getCurrentContentFragment() instanceof UserProfileFragment ? main : null;
			}
		});
		assertTrue(app.getMatchesManager().getUnread().isEmpty());
	}

	/** On a tablet: the match comes in the tablet grid. */
	@Test
	@Config(qualifiers = Ui.TABLET)
	public void likeOnBothSidesMakesAMatchOnATablet() throws Exception {
		likeOnBothSidesMakesAMatch();
		assertTrue(matched instanceof MatchesGridFragmentTablet);
	}

	/** Two women liked me; the first tab lists them under the upgrade banner, which opens the payment page. */
	@Test
	public void whoLikedMeLockedForUnpaid() throws Exception {
		logIn();
		liker("maria@example.com");
		liker("julia@example.com");
		openMatches();
		final WhoLikedMeFragment tab = Ui.waitFor(new Callable<WhoLikedMeFragment>() {
			public WhoLikedMeFragment call() {
				Fragment f = tab(main, 0);
				return f instanceof WhoLikedMeFragment && app.getWhoLikedMeManager().getItems().size() == 2 ? (WhoLikedMeFragment) f : null;
			}
		});
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Screen.show(main, "who-liked-me");
		assertEquals(View.GONE, tab.getView().findViewById(ViewIds.empty_text).getVisibility());
		// a tap on a liker, hidden from a free member, opens the payment page and not her profile
		AbsListView grid = (AbsListView) tab.getView().findViewById(ViewIds.liked_grid);
		int liker = 0;
		while (!(grid.getItemAtPosition(liker) instanceof WhoLikedMeUser)) {
			liker++;
		}
		grid.performItemClick(grid.getChildAt(liker - grid.getFirstVisiblePosition()), liker, grid.getItemIdAtPosition(liker));
		paymentPage();
		main.onBackPressed();
		View upgrade = Ui.waitFor(new Callable<View>() {
			public View call() {
				View upgrade = main.findViewById(ViewIds.upgrade_button);
				return upgrade != null && upgrade.isShown() ? upgrade : null;
			}
		});
		upgrade.performClick();
		paymentPage();
	}

	/** A seeded member, logged in on a client of their own, who likes the user of the test. */
	private void liker(String email) throws Exception {
		final Woman liker = new Woman();
		appServer.members.add(liker);
		liker.api.executeAction(new LoginAction(email, "password"));
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return liker.login;
			}
		});
		liker.api.executeAction(new AddUserLikeAction(myId));
		AddUserLikeAction like = liker.await(AddUserLikeAction.class);
		assertTrue(like.getResponse().getMeta() == null ? "" : like.getResponse().getMeta().getFirstMessage(), like.isSuccess());
	}

	/** A new woman with a photo, so that like-or-not shows her. */
	private void womanWithPhoto() throws Exception {
		final Woman woman = new Woman();
		appServer.members.add(woman);
		woman.api.executeAction(new RegistrationAction("w" + System.nanoTime() + "@example.com", "secret1", null,
				new Date(90, 0, 1), Gender.FEMALE, "New York", null, null));
		assertTrue(woman.await(RegistrationAction.class).isSuccess());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		woman.api.executeAction(new UploadPhotoAction(new ByteArrayInputStream(png.toByteArray()), "face.png", null));
		assertTrue(Ui.waitFor(new Callable<UploadPhotoAction>() {
			public UploadPhotoAction call() {
				return woman.upload;
			}
		}).isSuccess());
	}

	public static class Woman extends Member {
		LoginAction login;
		UploadPhotoAction upload;

		public void onServerAction(LoginAction action) {
			login = action;
		}

		public void onServerAction(UploadPhotoAction action) {
			upload = action;
		}
	}

	private void logIn() throws Exception {
		main = Ui.logIn();
		myId = app.getUserManager().getCurrentUserId();
	}

	private LikeOrNotFragment openLikeOrNot() throws Exception {
		final LikeOrNotFragment screen = Ui.openScreen(main, StringResourceIds.side_navigation_like_or_not, LikeOrNotFragment.class);
		Ui.waitFor(new Callable<Object>() {
			public Object call() {
				return shown(screen);
			}
		});
		return screen;
	}

	private MatchesFragment openMatches() throws Exception {
		return Ui.openScreen(main, StringResourceIds.side_navigation_matches, MatchesFragment.class);
	}

	private PaymentFragmentWeb paymentPage() throws Exception {
		return Ui.waitFor(new Callable<PaymentFragmentWeb>() {
			public PaymentFragmentWeb call() {
				Fragment f = main.getCurrentContentFragment();
				return f instanceof PaymentFragmentWeb ? (PaymentFragmentWeb) f : null;
			}
		});
	}

	/** The matches screen's page at the position (0 who liked me, 1 matched). */
	private static Fragment tab(MainActivity main, int position) {
		Fragment matches = main.getCurrentContentFragment();
		return matches == null ? null : matches.getChildFragmentManager().findFragmentByTag("android:switcher:" + ViewIds.pager + ":" + position);
	}

	/** The user that the like-or-not screen shows. */
	private static Profile shown(LikeOrNotFragment screen) {
		return ReflectionHelpers.getField(screen, "openedUser");
	}

	private static Profile next(final LikeOrNotFragment screen, final Profile before) throws Exception {
		return Ui.waitFor(new Callable<Profile>() {
			public Profile call() {
				Profile now = shown(screen);
				return now != null && now != before ? now : null;
			}
		});
	}
}
