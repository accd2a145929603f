/*
 * Drives the own profile of a newly registered, logged-in member through MainActivity under
 * Robolectric, with photos and Facebook answers made inside the test. Before each test, logIn
 * registers and logs the member in, loads the profile, answers the billing bind and starts
 * MainActivity on its search screen, leaving app, main and controller set. Each test then opens
 * the profile through the side menu header, drives rows, dialogs and menus, and checks the screen
 * texts and the user manager's current profile. Every wait polls a callable that returns null
 * until the awaited state is reached, then returns the object the helper hands back.
 */
package com.ralreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.AutoCompleteTextView;

import com.galbeto.sdk.ui.dialog.DatePickerDialog;
import com.galbeto.sdk.ui.dialog.EditLocationDialog;
import com.galbeto.sdk.ui.dialog.PhotoUploadDialog;
import com.galbeto.sdk.ui.fragment.OwnPhotosPagerFragment;
import com.galbeto.sdk.util.crop.CropImageActivity;
import kankan.wheel.widget.WheelView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.android.vending.billing.IInAppBillingService;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.dialog.EditDescriptionDialog;
import com.galbeto.sdk.ui.dialog.ProfilePropertiesDialog;
import com.galbeto.sdk.ui.widget.EditableProfileItem;
import com.galbeto.sdk.manager.NetworkManager;
import com.galbeto.sdk.model.LoginData;
import com.ralreren.ui.activity.MainActivity;
import com.ralreren.ui.fragment.OwnProfileFragment;
import com.ralreren.ui.fragment.SearchFragmentMain;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import tn.phoenix.api.models.data.Property;
import tn.phoenix.api.models.data.profile.Profile;

/**
 * Jobs G1-G5: the own profile and its photos, opened from the side menu's header of a logged-in
 * user, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = NewProcessApplication.class)
public class OwnProfileTest {

	@Rule
	public final AppServer.Run appServer = new AppServer.Run();

	/**
	 * Set once per test in logIn; the application is NewProcessApplication, so the singletons were
	 * dropped before this app started.
	 */
	private DatingApplication app;
	/**
	 * Replaced by each startMain call, so after the restart in the first test it points at the new
	 * activity.
	 */
	private MainActivity main;
	/**
	 * Drives the lifecycle of main; destroying it through this controller is how the restart test
	 * ends the first activity.
	 */
	private ActivityController<MainActivity> controller;

	@Before
	public void logIn() throws Exception {
		app = (DatingApplication) RuntimeEnvironment.getApplication();
		// Each test works on a member registered for it, so nothing a previous test saved on the
		// server shows up here.
		String email = LoginTest.register();
		final NetworkManager network = app.getNetworkManager();
		// The login runs asynchronously; the next wait polls isLoggedIn, since nothing else
		// signals that it has finished.
		network.login(new LoginData(null, email, "secret12"));
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return network.isLoggedIn() ? network : null;
			}
		});
		// The tests below read getCurrentUser without null checks, so this wait for a non-null
		// user must finish before startMain.
		network.loadProfile(true);
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return app.getUserManager().getCurrentUser();
			}
		});
		// Registered before startMain so that a bind to this component while MainActivity sets up
		// gets the empty stub binder.
		Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "InAppBillingService"), new IInAppBillingService.Stub());
		startMain();
	}

	/** MainActivity, started as the login screen starts it, on its search screen. */
	private void startMain() throws Exception {
		// setup() runs the activity through create, start, resume and visible; the search screen
		// still has to be awaited because the content fragment is shown later.
		controller = Robolectric.buildActivity(MainActivity.class,
				new Intent(app, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup();
		main = controller.get();
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return main.getCurrentContentFragment() instanceof SearchFragmentMain ? main : null;
			}
		});
	}

	/** The side menu's header opens the own profile. */
	private OwnProfileFragment openOwnProfile() throws Exception {
		// The header belongs to the drawer; opening it and idling the looper for a second lets the
		// drawer's layout and animation run before the header is clicked.
		DrawerLayout drawer = (DrawerLayout) main.findViewById(ViewIds.activity_main_root);
		drawer.openDrawer(GravityCompat.START);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		main.findViewById(ViewIds.side_menu_header_name).performClick();
		// The click only starts the switch of content fragment; the poll hands back the profile
		// fragment once it is current.
		return LoginTest.waitFor(new Callable<OwnProfileFragment>() {
			public OwnProfileFragment call() {
				return main.getCurrentContentFragment() instanceof OwnProfileFragment
						? (OwnProfileFragment) main.getCurrentContentFragment() : null;
			}
		});
	}

	/** The shown dialog fragment of the given class. */
	private <T extends DialogFragment> T dialog(final Class<T> type) throws Exception {
		// Returns the first matching fragment in fragment-manager order that has a Dialog and is
		// resumed, so a fragment that is added but not yet shown is passed over.
		return LoginTest.waitFor(new Callable<T>() {
			public T call() {
				for (Fragment f : main.getSupportFragmentManager().getFragments()) {
					if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && f.isResumed()) {
						return type.cast(f);
					}
				}
				return null;
			}
		});
	}

	/** Taps the row of the own properties list that has the given title. */
	private void tapRow(String title) throws Exception {
		Screen.show(main, "rows");
		// Only rows that the list has laid out as children are searched, so a row scrolled out of
		// view is not found and the AssertionError below is thrown.
		ListView list = (ListView) main.findViewById(android.R.id.list);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// Skips children that are not EditableProfileItem; a row matches when its texts
			// contain the title.
			if (row instanceof EditableProfileItem && Screen.texts(row).contains(title)) {
				row.performClick();
				// Idling lets the dialog fragment that the click opens be shown before dialog()
				// looks for it.
				ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
				return;
			}
		}
		// The error lists the texts that were found, to show which rows were on screen.
		throw new AssertionError("no row " + title + " in " + Screen.texts(list));
	}

	@Test
	public void ownProfileEditsAreSavedAndShownAfterARestart() throws Exception {
		openOwnProfile();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Screen.show(main, "own-profile");
		// nothing is loading: no text over the avatar, nor by the photo grid
		assertTrue(Screen.texts(main.findViewById(ViewIds.own_profile_user_photo)).isEmpty());
		assertTrue(Screen.texts(main.findViewById(ViewIds.photos_container).findViewById(ViewIds.loading_view)).isEmpty());
		Profile me = app.getUserManager().getCurrentUser();
		// The header shows the login and age joined by a comma and a space, e.g. "anna, 25".
		assertTrue(Screen.texts(main).contains(me.getLogin() + ", " + me.getAge()));

		tapRow(main.getString(StringResourceIds.description));
		EditDescriptionDialog description = dialog(EditDescriptionDialog.class);
		((EditText) description.getView().findViewById(ViewIds.dialog_description)).setText("Likes long walks");
		// Only the dialog's positive button applies the text; setText alone changes nothing on the
		// profile.
		description.getView().findViewById(ViewIds.dialog_positive_button).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		// a new member's height is not given, and its row offers to give it
		tapRow(main.getString(StringResourceIds.height));
		ProfilePropertiesDialog height = dialog(ProfilePropertiesDialog.class);
		ListView choices = (ListView) height.getView().findViewById(android.R.id.list);
		// The title is read from the list before the item is checked, so the later assertions
		// compare against what the dialog showed rather than a fixed value.
		String chosen = ((Property) choices.getItemAtPosition(1)).getTitle();
		choices.setItemChecked(1, true);
		height.getView().findViewById(ViewIds.dialog_positive_button).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Screen.show(main, "own-profile-edited");
		assertTrue(Screen.texts(main).contains("Likes long walks"));
		assertTrue(Screen.texts(main).contains(chosen));

		// leaving the profile saves it; the next start reads it from the server
		app.getFragmentMediator().showSearchFragment();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		final NetworkManager network = app.getNetworkManager();
		// Saving happens in the background once the profile is left; this poll ends when the user
		// manager's current user carries the description.
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return app.getUserManager().getCurrentUser() != null
						&& "Likes long walks".equals(app.getUserManager().getCurrentUser().getDescription()) ? network : null;
			}
		});
		// The first activity is ended before the profile is reloaded, so the new activity is built
		// only from the reloaded state.
		controller.pause().stop().destroy();
		// Clearing the local description makes the next wait pass only once loadProfile(true) has
		// brought the server's value back.
		app.getUserManager().getCurrentUser().setDescription("");
		network.loadProfile(true);
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return "Likes long walks".equals(app.getUserManager().getCurrentUser().getDescription()) ? network : null;
			}
		});
		// A new MainActivity and controller replace the destroyed ones; the profile is opened
		// again from the side menu.
		startMain();
		openOwnProfile();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Screen.show(main, "own-profile-after-restart");
		assertTrue(Screen.texts(main).contains("Likes long walks"));
		assertTrue(Screen.texts(main).contains(chosen));
	}

	@Test
	public void tooYoungABirthdayIsRefused() throws Exception {
		openOwnProfile();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Kept as a string so the birthday can be compared after the dialog, whatever the type of
		// value returned.
		String before = app.getUserManager().getCurrentUser().getBirthday().toString();
		tapRow(main.getString(StringResourceIds.birth_date));
		DatePickerDialog picker = dialog(DatePickerDialog.class);
		// the last day of the youngest year on the wheel is less than 18 years ago
		((WheelView) picker.getView().findViewById(ViewIds.date_picker_wheel_month)).setCurrentItem(11);
		((WheelView) picker.getView().findViewById(ViewIds.date_picker_wheel_day)).setCurrentItem(30);
		((WheelView) picker.getView().findViewById(ViewIds.date_picker_wheel_year)).setCurrentItem(100);
		picker.getView().findViewById(ViewIds.dialog_positive_button).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// The refusal shows this toast, and the stored birthday below stays as it was.
		assertEquals(main.getString(StringResourceIds.birth_date_not_allowed), ShadowToast.getTextOfLatestToast());
		assertEquals(before, app.getUserManager().getCurrentUser().getBirthday().toString());
	}

	@Test
	public void locationIsChangedWithSuggestions() throws Exception {
		openOwnProfile();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		tapRow(main.getString(StringResourceIds.location));
		EditLocationDialog dialog = dialog(EditLocationDialog.class);
		final AutoCompleteTextView location = (AutoCompleteTextView) dialog.getView().findViewById(ViewIds.location);
		// The field is emptied and focused before the partial name goes in, so that the
		// suggestions come from the typed text alone.
		location.setText("");
		location.requestFocus();
		location.setText("Chic");
		// Suggestions arrive asynchronously; the poll ends once the adapter holds at least one.
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return location.getAdapter().getCount() > 0 ? location : null;
			}
		});
		assertEquals("Chicago, IL", location.getAdapter().getItem(0).toString());
		// The field takes the suggestion's exact text before the positive button is pressed.
		location.setText(location.getAdapter().getItem(0).toString());
		dialog.getView().findViewById(ViewIds.dialog_positive_button).performClick();
		// Polls dialogShown, which stays true while the fragment is still added, so this ends only
		// once the dialog fragment has been removed.
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return dialogShown(EditLocationDialog.class) ? null : main;
			}
		});
		// the row, the header and the side menu show the new city, and the dialog opens with it
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() throws Exception {
				// Each poll idles the looper for 100 ms so the updates posted by the save can run
				// before the screen is checked.
				ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
				Screen.show(main, "own-profile-location");
				return Ui.containing(main.findViewById(android.R.id.list), "Chicago") != null
						&& Ui.containing(main.findViewById(ViewIds.side_menu_header_location), "Chicago") != null ? main : null;
			}
		});
		// The message of the assertion is the whole screen's texts, to show what was there
		// instead.
		assertTrue(Screen.texts(main).toString(), Screen.texts(main).contains(app.getUserManager().getCurrentUser().getLocationString()));
		tapRow(main.getString(StringResourceIds.location));
		// The reopened dialog must start from the saved city rather than the old one.
		EditText again = (EditText) dialog(EditLocationDialog.class).getView().findViewById(ViewIds.location);
		assertTrue(again.getText().toString().startsWith("Chicago"));
	}

	/**
	 * Unlike dialog(), this needs only isAdded, so a fragment being dismissed still counts as
	 * shown.
	 */
	private boolean dialogShown(Class<? extends DialogFragment> type) {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f) && f.isAdded()) {
				return true;
			}
		}
		return false;
	}

	/** A picture made by the run, as the camera or the gallery hands one back. */
	private Uri picture(int color) throws Exception {
		// A plain 300 by 300 square of one colour; PNG is lossless, so the quality argument of 100
		// has no effect.
		Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		// System.nanoTime in the name gives each call its own file, so the red and blue pictures
		// of one test do not overwrite each other.
		File file = new File(app.getCacheDir(), "picture" + System.nanoTime() + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return Uri.fromFile(file);
	}

	/** Runs the crop screen the app started and hands its result back to the main screen. */
	private void crop() throws Exception {
		// Takes and removes the next intent started for a result; the app must have started the
		// crop screen before this call.
		Intent started = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(CropImageActivity.class.getName(), started.getComponent().getClassName());
		// The crop activity is built from the very intent the app sent, so it gets the same
		// extras.
		CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, started).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Screen.show(crop, "crop");
		crop.findViewById(ViewIds.btn_done).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(crop.isFinishing());
		// receiveResult matches the started intent to its request code and calls main's
		// onActivityResult with the crop activity's result code and intent.
		Shadows.shadowOf(main).receiveResult(started, Shadows.shadowOf(crop).getResultCode(),
				Shadows.shadowOf(crop).getResultIntent());
	}

	/**
	 * Waits for exactly count photos; a profile with more does not end the wait.
	 */
	private void waitForPhotos(final int count) throws Exception {
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				Profile me = app.getUserManager().getCurrentUser();
				return me.getPhotos() != null && me.getPhotos().size() == count ? me : null;
			}
		});
	}

	@Test
	public void photoFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
		// Granted before the profile opens, so taking a picture does not stop to ask for the
		// permission.
		Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		openOwnProfile();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		main.findViewById(R.id.add_new_photo).performClick();
		PhotoUploadDialog dialog = dialog(PhotoUploadDialog.class);
		Screen.show(main, "photo-upload-dialog");
		// The dialog's positive button serves as its cancel button, so it must read the platform's
		// cancel string.
		assertEquals(main.getString(android.R.string.cancel), ((TextView) dialog.getView().findViewById(ViewIds.dialog_positive_button)).getText().toString());
		dialog.getView().findViewById(ViewIds.photo_upload_pick).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// The pick intent is taken off the list of started activities, so crop() later finds the
		// crop screen's intent next.
		Intent pick = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Answers the pick as a gallery would, with a file Uri to a red picture; the app then
		// starts the crop screen.
		Shadows.shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(Color.RED)));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		crop();
		waitForPhotos(1);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Screen.show(main, "photo-uploaded");
		Profile me = app.getUserManager().getCurrentUser();
		// The one uploaded photo becomes the primary photo.
		assertTrue(me.getPrimaryPhoto() != null);
	}

	@Test
	public void photosFromFacebookAreImported() throws Exception {
		Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// a Facebook session that may read photos; Facebook itself is not rebuilt
		com.facebook.Session.openActiveSessionWithAccessToken(app, com.facebook.AccessToken.createFromExistingAccessToken(
				"fb" + System.nanoTime(), new java.util.Date(System.currentTimeMillis() + 3600000), null,
				com.facebook.AccessTokenSource.FACEBOOK_APPLICATION_WEB, java.util.Arrays.asList("user_photos")), null);
		openOwnProfile();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		main.findViewById(R.id.add_new_photo).performClick();
		dialog(PhotoUploadDialog.class).getView().findViewById(ViewIds.photo_upload_facebook).performClick();
		// The Facebook button replaces the content fragment with the upload screen; the poll hands
		// that fragment back.
		final Fragment fb = LoginTest.waitFor(new Callable<Fragment>() {
			public Fragment call() {
				return main.getCurrentContentFragment() instanceof com.galbeto.sdk.ui.fragment.UploadPhotoFromFbFragment
						? main.getCurrentContentFragment() : null;
			}
		});
		// the albums' photos as the Graph API hands them over
		java.util.List<com.galbeto.sdk.model.FacebookPhoto> photos = new java.util.ArrayList<com.galbeto.sdk.model.FacebookPhoto>();
		// Two photos, ids 101 and 102, in the album "Holidays" with id 7, whose image comes from
		// the test server.
		for (int id = 101; id <= 102; id++) {
			photos.add(new com.google.gson.Gson().fromJson("{\"id\":" + id + ",\"source\":\"" + System.getProperty("ralreren.test.server")
					+ "/banner/image.png\",\"albumId\":7,\"albumName\":\"Holidays\"}", com.galbeto.sdk.model.FacebookPhoto.class));
		}
		// Posting the list on the app's event bus stands in for the answer from Facebook, so the
		// screen fills its grid from it.
		app.getEventBus().post(new com.galbeto.sdk.event.PhotoListHolder(photos));
		final com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView grid =
				(com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView) fb.getView().findViewById(ViewIds.photos_grid);
		// the album's name heads its photos: the grid draws it over their first row
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() throws Exception {
				Screen.show(main, "facebook-photos");
				// A poll passes only once the grid has children and its first header holds the
				// album name; Ui.find is expected to return null until then.
				return grid.getChildCount() > 0 ? Ui.find(grid.getHeaderAt(0), "Holidays") : null;
			}
		});
		// nothing chosen: the screen says so and stays
		fb.getView().findViewById(ViewIds.fb_add_photos).performClick();
		// With no photo chosen, tapping add only shows this toast and the screen stays.
		assertEquals(main.getString(StringResourceIds.fb_choose_photos), ShadowToast.getTextOfLatestToast());
		// Positions at the end of the grid can hold no item; walking back from the last position
		// finds the last real photo.
		int last = grid.getCount() - 1;
		while (grid.getItemAtPosition(last) == null) {
			last--;
		}
		// The click needs a view for the position, so the adapter builds one on the spot; its
		// result is not attached to the grid.
		grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, grid.getItemIdAtPosition(last));
		fb.getView().findViewById(ViewIds.fb_add_photos).performClick();
		// Adding shows a dialog whose text must include the success message; the message also
		// serves as the assertion text.
		String message = Ui.dialogText();
		assertTrue(message, message.contains(main.getString(StringResourceIds.facebook_upload_success)));
		waitForPhotos(1);
	}

	@Test
	public void ownPhotosAreMadePrivateSetAsMainAndRemoved() throws Exception {
		NetworkManager network = app.getNetworkManager();
		// Uploads go straight through the network manager; waiting for the first one before
		// sending the second fixes their order, so index 0 is the red photo.
		network.uploadPhoto(picture(Color.RED).toString(), null);
		waitForPhotos(1);
		network.uploadPhoto(picture(Color.BLUE).toString(), null);
		// The second upload is only counted after a reload of the profile.
		network.loadProfile(false);
		waitForPhotos(2);
		final Profile me = app.getUserManager().getCurrentUser();
		final String first = me.getPhotos().get(0).getPhotoId();
		final String second = me.getPhotos().get(1).getPhotoId();

		// The pager opens on the second photo, which it shows as "2/2".
		app.getFragmentMediator().showOwnPhotoPager(second);
		final OwnPhotosPagerFragment pager = LoginTest.waitFor(new Callable<OwnPhotosPagerFragment>() {
			public OwnPhotosPagerFragment call() {
				return main.getCurrentContentFragment() instanceof OwnPhotosPagerFragment
						? (OwnPhotosPagerFragment) main.getCurrentContentFragment() : null;
			}
		});
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return Screen.texts(main).contains("2/2") ? pager : null;
			}
		});
		Screen.show(main, "own-photos-pager");

		// Menu items are clicked through the shadow; the poll watches the second photo's private
		// flag on the current user.
		Shadows.shadowOf(main).clickMenuItem(ViewIds.photo_action_make_private);
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return app.getUserManager().getCurrentUser().getPhotos().get(1).isPrivate() ? me : null;
			}
		});
		assertEquals(main.getString(StringResourceIds.photo_set_private), ShadowToast.getTextOfLatestToast());

		// Setting the main photo may start the crop screen or may not, so peek (which leaves the
		// intent in place) decides whether crop() runs.
		Shadows.shadowOf(main).clickMenuItem(ViewIds.photo_action_set_main);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		if (Shadows.shadowOf(main).peekNextStartedActivityForResult() != null) {
			crop();
		}
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				return main.getString(StringResourceIds.photo_setted_as_main).equals(ShadowToast.getTextOfLatestToast()) ? me : null;
			}
		});
		// A reload replaces the current user object; the poll needs a profile other than me whose
		// first photo is second.
		network.loadProfile(false);
		LoginTest.waitFor(new Callable<Object>() {
			public Object call() {
				Profile now = app.getUserManager().getCurrentUser();
				return now != me && second.equals(now.getPhotos().get(0).getPhotoId()) ? now : null;
			}
		});

		// The pager still shows the second photo, so removing it leaves only the first one.
		Shadows.shadowOf(main).clickMenuItem(ViewIds.photo_action_remove);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Screen.show(main, "remove-photo-confirm");
		// The removal waits for confirmation in a plain dialog, found as the latest one shown.
		ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_positive_button).performClick();
		waitForPhotos(1);
		assertEquals(first, app.getUserManager().getCurrentUser().getPhotos().get(0).getPhotoId());
	}
}
