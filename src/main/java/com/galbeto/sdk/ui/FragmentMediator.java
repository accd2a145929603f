/*
 * Routes the SDK's screen navigation for one activity at a time. Overridable create* factories
 * build fragments and pack their arguments into Bundles, and the show* methods put them into
 * either the content container or the bottom menu container. The constructor sets the application
 * and user manager; attachActivity must run before any show, find or listener call, because it
 * sets the activity and creates the fragment listener list. Bottom-menu changes also report the
 * menu height to offset listeners, so content can make room for it. handleNotification maps each
 * notification type onto one of the show methods.
 */
package com.galbeto.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galbeto.sdk.AnimationResources;
import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ImageTransformIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.manager.UserManager;
import com.galbeto.sdk.model.AskForActivity;
import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.Visitor;
import com.galbeto.sdk.model.Wink;
import com.galbeto.sdk.ui.activity.AuthActivity;
import com.galbeto.sdk.ui.activity.BaseActivity;
import com.galbeto.sdk.ui.activity.MainActivity;
import com.galbeto.sdk.ui.brick.communicationsflat.ChatContentFragment;
import com.galbeto.sdk.ui.brick.communicationsflat.CommunicationListsFragment;
import com.galbeto.sdk.ui.communications.ActiveChatRoomFragment;
import com.galbeto.sdk.ui.communications.CommunicationsChat;
import com.galbeto.sdk.ui.fragment.ActivitiesFragment;
import com.galbeto.sdk.ui.fragment.AuthFragment;
import com.galbeto.sdk.ui.fragment.BaseBottomMenuFragment;
import com.galbeto.sdk.ui.fragment.BaseContentFragment;
import com.galbeto.sdk.ui.fragment.BaseFragment;
import com.galbeto.sdk.ui.fragment.BottomMenuLikeOrNot;
import com.galbeto.sdk.ui.fragment.BottomMenuNavigation;
import com.galbeto.sdk.ui.fragment.BottomMenuUserPhotos;
import com.galbeto.sdk.ui.fragment.BottomMenuUserPhotosPager;
import com.galbeto.sdk.ui.fragment.BottomMenuUserProfile;
import com.galbeto.sdk.ui.fragment.CommunicationsFragment;
import com.galbeto.sdk.ui.fragment.ContactUsFragment;
import com.galbeto.sdk.ui.fragment.FavoritesFragment;
import com.galbeto.sdk.ui.fragment.LikeOrNotFragment;
import com.galbeto.sdk.ui.fragment.LiveCamsFragment;
import com.galbeto.sdk.ui.fragment.MatchesFragment;
import com.galbeto.sdk.ui.fragment.OneStepRegistrationFragment;
import com.galbeto.sdk.ui.fragment.OwnPhotosPagerFragment;
import com.galbeto.sdk.ui.fragment.OwnProfileFragment;
import com.galbeto.sdk.ui.fragment.OwnProfilePhotosFragment;
import com.galbeto.sdk.ui.fragment.PaymentFragmentWeb;
import com.galbeto.sdk.ui.fragment.ReportUserFragment;
import com.galbeto.sdk.ui.fragment.RestorePasswordFragment;
import com.galbeto.sdk.ui.fragment.SearchFragmentMain;
import com.galbeto.sdk.ui.fragment.SettingsFragment;
import com.galbeto.sdk.ui.fragment.SettingsItem;
import com.galbeto.sdk.ui.fragment.TermsAndPolicyFragment;
import com.galbeto.sdk.ui.fragment.UploadPhotoFromFbFragment;
import com.galbeto.sdk.ui.fragment.UserPhotoPagerFragment;
import com.galbeto.sdk.ui.fragment.UserProfileFragment;
import com.galbeto.sdk.ui.fragment.child.ActivitiesListFragment;
import com.galbeto.sdk.ui.fragment.child.ChatRoomUserListFragment;
import com.galbeto.sdk.ui.fragment.child.FavoritesGridFragment;
import com.galbeto.sdk.ui.fragment.child.LoginFragment;
import com.galbeto.sdk.ui.fragment.child.MatchesListFragment;
import com.galbeto.sdk.ui.fragment.child.RegistrationFragment;
import com.galbeto.sdk.ui.fragment.child.SearchParamsFragment;
import com.galbeto.sdk.ui.fragment.child.SearchResultListFragment;
import com.galbeto.sdk.ui.fragment.child.SettingsListFragment;
import com.galbeto.sdk.ui.fragment.child.StartFragment;
import com.galbeto.sdk.util.AppUtils;
import com.galbeto.sdk.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tn.phoenix.api.models.data.Property;
import tn.phoenix.api.models.data.profile.Profile;

public class FragmentMediator {

	/**
	 * These tags are used both when a bottom menu fragment is placed and when the matching find
	 * method looks it up, so each pair must stay identical.
	 */
	private final String navigationFragmentTag = "bottom_menu_fragment_navigation";
	private final String userProfileFragmentTag = "bottom_menu_fragment_user_profile";

	/**
	 * Protected so that a subclass can place or find these menus under the same tags.
	 */
	protected final String userPhotosFragmentTag = "bottom_menu_fragment_user_photos";
	protected final String userPhotosPagerFragmentTag = "bottom_menu_fragment_user_photos_pager";
	protected final String likeOrNotFragmentTag = "bottom_menu_fragment_like_or_not";

	private final String logTag = "Fragment Mediator";

	/**
	 * Set by attachActivity; nearly every method dereferences it, so calling them before
	 * attachActivity throws a NullPointerException.
	 */
	protected BaseActivity activity;
	protected DatingApplication application;
	private UserManager userManager;
	/**
	 * Created only in attachActivity, so the notify, toggle and remove methods fail before the
	 * first attach. Each later attach starts a fresh, empty list.
	 */
	private ArrayList<FragmentSelectionListener> fragmentListeners;

	/**
	 * Raw height from the last setBottomMenuHeight call. getBottomMenuHeight reports it only while
	 * the container is visible.
	 */
	protected int bottomMenuHeight;

	/**
	 * A list of all Fragments which can be replaced to the BottomMenu container.
	 */
	protected List<Class> bottomMenuFragmentClasses;

	/**
	 * Holds simple class names, not classes, so lookups match on the short name alone.
	 */
	protected Set<String> noBackStackFragmentNames;

	/**
	 * A HashSet, so adding the same listener twice keeps one copy; null entries are dropped before
	 * each notification.
	 */
	private Set<OnPositionSelectedListener> bottomMenuOffsetListeners;

	/**
	 * Constructs FragmentMediator
	 * 
	 * @param context
	 *            the application context
	 */
	public FragmentMediator(Context context) {
		// Only the collections and the application-side state are set here; the activity waits for
		// attachActivity.
		bottomMenuFragmentClasses = new ArrayList<>();
		noBackStackFragmentNames = new HashSet<>();
		bottomMenuOffsetListeners = new HashSet<>();
		attachContext(context);
	}

	/**
	 * Sets Mediator application context.
	 * 
	 * @param context
	 *            the application context
	 */
	protected void attachContext(Context context) {
		// The application object must be a DatingApplication; any other Application subclass makes
		// this cast throw ClassCastException.
		this.application = (DatingApplication) context.getApplicationContext();
		this.userManager = this.application.getUserManager();
	}

	/**
	 * Gets activity and registers bottom menu fragments inside it.
	 * 
	 * @param activity
	 *            activity to register
	 */
	public void attachActivity(BaseActivity activity) {
		this.activity = activity;
		// Registration runs on every attach and appends to the same list and set. The list is only
		// ever checked with contains and the set ignores repeats, so repeated attaches do not
		// change any result.
		registerBottomMenuFragments();
		registerNoBackStackFragments();
		// Replacing the list drops every listener registered with a previously attached activity.
		fragmentListeners = new ArrayList<>();
	}

	/**
	 * Registers bottom menu fragments.
	 */
	protected void registerBottomMenuFragments() {
		// showBottomMenuFragment compares exact runtime classes against this list. A subclass
		// returned by an overridden factory must be added in an override of this method, or its
		// container is hidden instead of shown.
		bottomMenuFragmentClasses.add(BottomMenuUserProfile.class);
		bottomMenuFragmentClasses.add(BottomMenuUserPhotos.class);
		bottomMenuFragmentClasses.add(BottomMenuLikeOrNot.class);
		bottomMenuFragmentClasses.add(BottomMenuNavigation.class);
		bottomMenuFragmentClasses.add(BottomMenuUserPhotosPager.class);
	}

	protected void showContentFragment(BaseFragment fragment, boolean addToBackStack) {
		// When the activity is not resumed, the request is dropped, not queued. A plain commit
		// after the state is saved would throw IllegalStateException.
		if (activity.isActivityResumed()) {
			hideKeyboard();
			FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
			replaceContentFragment(fragment, transaction, addToBackStack);
		}
	}

	/**
	 * Shared by showContentFragment and the shared-element path, so the caller supplies the
	 * transaction that may already carry extra setup.
	 */
	protected void replaceContentFragment(BaseFragment fragment, FragmentTransaction transaction, boolean addToBackStack) {
		// The fragment supplies its own tag, and the find methods later look it up by that tag.
		String fragmentTag = fragment.getTagForFragment();

		// replace removes whatever fragments currently sit in the content container before adding
		// this one.
		transaction.replace(ViewIds.content_container, fragment, fragmentTag);

		if (addToBackStack) {
			// The back-stack entry is named after the outgoing fragment's tag. This cast requires
			// a MainActivity whenever addToBackStack is true. With no current content fragment
			// nothing is pushed, so back has no screen to return to.
			BaseFragment currentContentFragment = ((MainActivity) activity).getCurrentContentFragment();
			if (currentContentFragment != null) {
				transaction.addToBackStack(currentContentFragment.getTagForFragment());
			}
		}
		// commit only schedules the transaction, so listeners hear about the fragment before it is
		// actually attached.
		transaction.commit();
		notifyFragmentShown(fragment);
	}

	/**
	 * Notifies fragment listeners that a fragment was shown
	 * 
	 * @param fragment
	 *            new fragment
	 */
	public void notifyFragmentShown(BaseFragment fragment) {
		for (FragmentSelectionListener listener : fragmentListeners) {
			listener.onFragmentSelected(fragment);
		}
	}

	/**
	 * Adds or removes fragment listener
	 * 
	 * @param listener
	 *            new event listener
	 */
	public void toggleFragmentListener(FragmentSelectionListener listener) {
		// Acts as a toggle: a second call with the same listener removes it, and that removal path
		// is the one that logs.
		if (fragmentListeners.contains(listener)) {
			Logger.debug(logTag, "Listener is already added!");
			fragmentListeners.remove(listener);
		} else {
			fragmentListeners.add(listener);
		}
	}

	/**
	 * Removes fragment listener
	 * 
	 * @param listener
	 *            event listener
	 */
	public void removeFragmentListener(FragmentSelectionListener listener) {
		// Removing a listener that was never added only logs; the list is left as is.
		if (!fragmentListeners.contains(listener)) {
			Logger.debug(logTag, "Listener not added!");
		} else {
			fragmentListeners.remove(listener);
		}
	}

	/**
	 * Starts the authorization activity unless it is already the current one
	 */
	public void startAuthActivity() {
		// Keeps a second auth screen from stacking on top of an existing one.
		if (!(this.activity instanceof AuthActivity)) {
			Intent intent = new Intent(this.activity, getAuthActivityClass());
			this.activity.startActivity(intent);
		}
	}

	/**
	 * Opens authorization fragment
	 */
	public void showAuthFragment() {
		FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
		// An existing instance under "auth_fragment" is reused, and a new one is built only when
		// none is found. It is shown without a back-stack entry.
		BaseFragment authFragment = (BaseFragment) fragmentManager.findFragmentByTag("auth_fragment");
		if (authFragment == null) {
			authFragment = createAuthFragment();
		}
		showContentFragment(authFragment, false);

	}

	/**
	 * Creates authorization fragment
	 * 
	 * @return new AuthFragment
	 */
	protected AuthFragment createAuthFragment() {
		return new AuthFragment();
	}

	/**
	 * Checks if AuthFragment is loaded and returns it or null if not
	 * 
	 * @return loaded AuthFragment or null
	 */
	public AuthFragment findAuthFragment() {
		FragmentManager fragmentManager = this.activity.getSupportFragmentManager();

		// Returns null when no fragment has this tag; the cast throws if another class was added
		// under it.
		return ((AuthFragment) fragmentManager.findFragmentByTag("auth_fragment"));

	}

	/**
	 * Checks if TermsAndPolicyFragment is loaded and returns it or null if not
	 * 
	 * @return loaded TermsAndPolicyFragment or null
	 */
	public TermsAndPolicyFragment findTermsAndPolicyFragment() {
		FragmentManager fragmentManager = this.activity.getSupportFragmentManager();

		// The tag is the one showTermsAndPolicy adds the fragment under.
		return ((TermsAndPolicyFragment) fragmentManager.findFragmentByTag("TermsAndPolicyFragment"));

	}

	public void startAuthActivityWithLogoutBanner() {
		Intent intent = new Intent(this.activity, getAuthActivityClass());
		Bundle bundle = new Bundle();
		// The auth activity reads this boolean extra to decide whether to show the logout notice.
		bundle.putBoolean("extras_key_show_logout_banner", true);
		intent.putExtras(bundle);
		// CLEAR_TASK together with NEW_TASK finishes every activity in the current task, so back
		// cannot return to screens from the signed-in session.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		this.activity.startActivity(intent);

	}

	/**
	 * Subclasses override this to launch their own auth activity from both start methods.
	 */
	public Class getAuthActivityClass() {
		return AuthActivity.class;
	}

	/**
	 * opens Search page
	 */
	public void showSearchFragment() {
		// Reuses the fragment already held under SearchFragmentMain.TAG. It is shown without a
		// back stack, so search behaves as a root screen.
		SearchFragmentMain searchFragment = findSearchFragment();
		if (searchFragment == null) {
			searchFragment = createSearchFragment();
		}

		showContentFragment(searchFragment, false);
	}

	/**
	 * opens Search page
	 */
	public void openSearch() {
		showSearchFragment();
	}

	/**
	 * Checks if SearchFragment is loaded and returns it or null if not
	 * 
	 * @return loaded SearchFragmentMain or null
	 */
	public SearchFragmentMain findSearchFragment() {
		FragmentManager fragmentManager = this.activity.getSupportFragmentManager();

		return ((SearchFragmentMain) fragmentManager.findFragmentByTag(SearchFragmentMain.TAG));
	}

	/**
	 * Creates SearchFragmentMain
	 * 
	 * @return new SearchFragmentMain
	 */
	protected SearchFragmentMain createSearchFragment() {
		return new SearchFragmentMain();
	}

	public void showSettingsFragment() {
		// Builds a new instance each time and pushes the current screen onto the back stack.
		showContentFragment(createSettingsFragment(), true);
	}

	protected BaseFragment createSettingsFragment() {
		return new SettingsFragment();
	}

	public void showNavigationBottomMenu() {
		// The container is shown first, so offset listeners get the height before the menu
		// fragment swap starts.
		showBottomMenuContainer();
		showBottomMenuFragment(createNavigationBottomMenu(), navigationFragmentTag);
	}

	public BottomMenuNavigation findNavigationBottomMenu() {
		FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
		return ((BottomMenuNavigation) fragmentManager.findFragmentByTag(navigationFragmentTag));
	}

	public void showUserProfileBottomMenu(Profile profile) {
		showBottomMenuContainer();

		Bundle arguments = new Bundle();
		// The key is the Profile class name; the menu fragment must read it under the same key.
		arguments.putParcelable(Profile.class.getName(), profile);

		Fragment userProfileMenu = createUserProfileBottomMenu();
		userProfileMenu.setArguments(arguments);

		showBottomMenuFragment(userProfileMenu, userProfileFragmentTag);
	}

	protected BottomMenuUserProfile createUserProfileBottomMenu() {
		return new BottomMenuUserProfile();
	}

	public void showUserPhotosBottomMenu() {
		showBottomMenuContainer();
		// Built directly rather than through a factory, so it is always the base class.
		showBottomMenuFragment(new BottomMenuUserPhotos(), userPhotosFragmentTag);
	}

	public void showLikeOrNotBottomMenu() {
		showBottomMenuContainer();
		showBottomMenuFragment(createLikeOrNotBottomMenu(), likeOrNotFragmentTag);
	}

	protected BottomMenuLikeOrNot createLikeOrNotBottomMenu() {
		return new BottomMenuLikeOrNot();
	}

	public BottomMenuUserPhotos findUserPhotosBottomMenu() {
		FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
		return ((BottomMenuUserPhotos) fragmentManager.findFragmentByTag(userPhotosFragmentTag));
	}

	public BottomMenuUserPhotosPager findUserPhotosPagerBottomMenu() {
		FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
		return ((BottomMenuUserPhotosPager) fragmentManager.findFragmentByTag(userPhotosPagerFragmentTag));
	}

	public BottomMenuUserProfile findUserProfileBottomMenu() {
		FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
		return ((BottomMenuUserProfile) fragmentManager.findFragmentByTag(userProfileFragmentTag));
	}

	protected void showBottomMenuFragment(Fragment fragment, final String tag) {
		// Only registered classes pass. For example, BottomMenuNavigation proceeds, while an
		// unregistered class hides the whole container and the fragment is never added.
		if (bottomMenuFragmentClasses.contains(fragment.getClass())) {
			// Existing arguments are kept, so the profile that showUserProfileBottomMenu stored
			// survives next to the animation flag.
			Bundle args = fragment.getArguments();
			if (args == null) {
				args = new Bundle();
			}

			// The animation setting is read from resources on each call and handed to the fragment
			// as an argument.
			boolean isBottomMenuAnimationEnabled = application.getResources().getBoolean(BoolResources.BottomMenu_Animation_Enabled);
			args.putBoolean(BaseBottomMenuFragment.EXTRAS_KEY_SHOW_ANIMATION, isBottomMenuAnimationEnabled);

			fragment.setArguments(args);

			// Only a MainActivity hosts a bottom menu. In any other activity the arguments are set
			// but nothing is shown.
			if (this.activity instanceof MainActivity) {
				final BaseBottomMenuFragment currentFragment = ((MainActivity) activity).getCurrentBottomMenuFragment();

				if (currentFragment != null) {
					// the next fragment is shown once the current one is hidden
					currentFragment.hide(new FragmentCallback(this, fragment, tag));
				} else {
					// With no menu currently shown there is nothing to hide, so the new one is
					// placed at once.
					replaceBottomMenuFragment(fragment, tag);
				}
			}
		} else {
			hideBottomMenuContainer();
		}
	}

	protected void replaceBottomMenuFragment(Fragment fragment, String fragmentTag) {
		// The resume check repeats here because this can also run from the hide callback after the
		// activity has paused.
		if (this.activity.isActivityResumed() && this.activity instanceof MainActivity) {
			FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			// commitAllowingStateLoss lets the menu swap go through even after state is saved, and
			// the menu is then not restored from saved state.
			fragmentTransaction.replace(ViewIds.bottom_menu_container, fragment, fragmentTag).commitAllowingStateLoss();
			try {
				// Running the pending transaction now lets the find methods return the new menu
				// right after this call. Failures are printed and swallowed.
				fragmentManager.executePendingTransactions();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected void showBottomMenuContainer() {
		// In layouts without this container, the method changes nothing and notifies no one.
		View bottomMenu = this.activity.findViewById(ViewIds.bottom_menu_container);
		if (bottomMenu != null) {
			bottomMenu.setVisibility(View.VISIBLE);
			// The container is visible at this point, so getBottomMenuHeight returns the stored
			// height rather than zero.
			notifyBottomMenuOffset(getBottomMenuHeight());
		}

	}

	public void hideBottomMenuContainer() {
		View bottomMenu = this.activity.findViewById(ViewIds.bottom_menu_container);
		if (bottomMenu != null) {
			bottomMenu.setVisibility(View.GONE);
			// Listeners are told zero, but the stored height is kept, so showing the container
			// again reports it.
			notifyBottomMenuOffset(0);
		}

	}

	public boolean isBottomMenuVisible() {
		View bottomMenu = this.activity.findViewById(ViewIds.bottom_menu_container);
		return bottomMenu != null && bottomMenu.getVisibility() == View.VISIBLE;
	}

	/**
	 * Height left to content: the content container's height less the visible bottom menu.
	 */
	public int getAvailableHeight() {
		// For example, a content height of 1000 with a visible 150 menu gives 850, and a hidden
		// menu gives 1000.
		View content = this.activity.findViewById(ViewIds.content_container);
		int contentHeight = content != null ? content.getHeight() : 0;
		// With no content container, the height counts as zero, and max clamps any negative
		// difference to zero.
		return Math.max(0, contentHeight - getBottomMenuHeight());
	}

	/**
	 * Tells the offset listeners the current bottom menu height again.
	 */
	public void refreshState() {
		// Reports the masked height, which is zero while the container is hidden.
		notifyBottomMenuOffset(getBottomMenuHeight());
	}

	/**
	 * Logged-out state: the bottom menu is hidden and its stored height dropped.
	 */
	public void resetState() {
		// Listeners receive zero twice: once from the hide and once from the height reset.
		hideBottomMenuContainer();
		setBottomMenuHeight(0);
	}

	/**
	 * Shows the activity's progress while a screen has nothing to show yet.
	 */
	public void showLoading() {
		this.activity.showActionBarProgress();
	}

	/** Hook for an app mediator: a search was started from the search screen. */
	public void onSearchStarted() {
	}

	/** Hook for an app mediator: the contact-us feedback was sent. */
	public void onFeedbackSent() {
	}

	/** Hook for an app mediator: a secondary content screen was created. */
	public void onContentFragmentCreated() {
	}

	/** Hook for an app mediator: a secondary content screen started. */
	public void onContentFragmentStart() {
	}

	/** Hook for an app mediator: a secondary content screen was detached. */
	public void onContentFragmentDetach() {
	}

	/** Hook for an app mediator: a content screen is about to build its views. */
	public void prepareContentFragment() {
	}

	/** Hook for an app mediator: the favourites screen started. */
	public void onFavoritesStart() {
	}

	/** Hook for an app mediator: the communications screen was created. */
	public void onCommunicationsFragmentCreated() {
	}

	/** Hook for an app mediator: the own profile screen is being initialised. */
	public void onOwnProfileInit() {
	}

	/** Hook for an app mediator: a private chat has no chat mate to show. */
	public void onChatMateMissing() {
	}

	/** Hook for an app mediator: the side menu was opened over a chat. */
	public void onLeftMenuShown() {
	}

	public void requestProfileIfMissing(String userId) {
		// A pending id is recorded only when no profile for the user is cached; a cached profile
		// leaves the pending id unchanged.
		if (this.application.getUserManager().getProfileById(userId) == null) {
			userManager.setPendingViewId(userId);
		}
	}

	/**
	 * Shows a feed or pinboard screen that another feed screen opens, with a way back.
	 */
	public void showFeedScreen(BaseContentFragment fragment) {
		// Always pushes the current screen so back returns to the feed that opened this one.
		showContentFragment(fragment, true);
	}

	public void showUserProfile(com.galbeto.sdk.model.User user) {
		// Uses the cached profile for the user's id, which is null when none is cached.
		showProfile(userManager.getProfileById(user.getId()));
	}

	public void showProfile(Profile profile) {
		// The signed-in user's own profile goes to the own-profile screen instead of the public
		// profile view.
		if (userManager.isCurrentUser(profile)) {
			showOwnProfile();
		} else {
			Bundle arguments = new Bundle();
			arguments.putParcelable(Profile.class.getName(), profile);
			showUserProfileFragment(arguments);
		}
	}

	public void showWink(Wink wink) {
		// The sender's profile comes from the cache and may be null. The bundle carries the wink
		// and the profile, each keyed by its class name.
		Profile profile = userManager.getProfileById(wink.getSenderId());
		Bundle arguments = new Bundle();
		arguments.putParcelable(Wink.class.getName(), wink);
		arguments.putParcelable(Profile.class.getName(), profile);
		showUserProfileFragment(arguments);
	}

	public void showAskForActivity(AskForActivity askForActivity) {
		Profile profile = userManager.getProfileById(askForActivity.getSenderId());
		Bundle arguments = new Bundle();
		arguments.putParcelable(AskForActivity.class.getName(), askForActivity);
		arguments.putParcelable(Profile.class.getName(), profile);
		showUserProfileFragment(arguments);
	}

	/**
	 * Reached only from the VISITOR case of handleNotification.
	 */
	private void showVisitor(Visitor visitor) {
		Profile profile = userManager.getProfileById(visitor.getSenderId());
		Bundle arguments = new Bundle();
		arguments.putParcelable(Visitor.class.getName(), visitor);
		arguments.putParcelable(Profile.class.getName(), profile);
		showUserProfileFragment(arguments);
	}

	protected void showUserProfileFragment(Bundle arguments) {
		// All user-profile entries (profile, wink, visitor, ask-for) funnel through here and are
		// pushed onto the back stack.
		final BaseFragment fragment = createUserProfileFragment();
		fragment.setArguments(arguments);
		showContentFragment(fragment, true);
	}

	protected BaseContentFragment createUserProfileFragment() {
		return new UserProfileFragment();
	}

	public void showPrivateChats() {

		Bundle arguments = new Bundle();
		// The communications fragment reads this flag to open on private chats.
		arguments.putBoolean("show_private_chats", true);

		BaseFragment communicationsFragment = createCommunicationsFragment();
		communicationsFragment.setArguments(arguments);
		showContentFragment(communicationsFragment, true);

	}

	public void showChatWithProfile(Profile user) {
		Bundle arguments = new Bundle();
		// The receiving fragment must read the profile under this exact key string.
		arguments.putParcelable("show_chat_with_uer", user);

		// Has its own factory so a subclass can route chats to another screen; by default it is
		// the same communications fragment.
		BaseFragment communicationsFragment = createChatCommunicationsFragment();
		communicationsFragment.setArguments(arguments);
		showContentFragment(communicationsFragment, true);
	}

	public void showActivities() {
		ActivitiesFragment fragment = new ActivitiesFragment();
		showContentFragment(fragment, true);
	}

	public void showFavorites() {
		showContentFragment(createFavoritesFragment(), true);
	}

	protected BaseFragment createFavoritesFragment() {
		return new FavoritesFragment();
	}

	public void openMarketPage() {
		// Builds a market URI with this app's package name, and openUrl only starts it if some app
		// can handle it.
		openUrl("market://details?id=" + this.activity.getPackageName());
	}

	public void openUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		// Checking resolvability first avoids ActivityNotFoundException; when no app handles the
		// URI, it is only logged.
		if (AppUtils.isIntentResolvable(this.activity, intent)) {
			this.activity.startActivity(intent);
		} else {
			Logger.error(logTag, "No activity found");
		}
	}

	public void handleNotification(NotificationData notificationData, boolean storeOnly) {

		// Storing happens in addition to the navigation below, not instead of it.
		if (storeOnly) {
			this.application.getNotificationManager().addItem(notificationData);
		}

		// Each case casts getData to that type's model, so data of another class throws
		// ClassCastException.
		switch (notificationData.getType()) {

		case MAIL:
			MailMessage mailMessage = (MailMessage) notificationData.getData();
			// A mail notification with no message opens the private chat list instead.
			if (mailMessage == null) {
				this.showPrivateChats();
			} else {
				showMailMessage(mailMessage);
			}

			break;

		case VISITOR:
			this.showVisitor((Visitor) notificationData.getData());
			break;

		case WINK:
			this.showWink((Wink) notificationData.getData());
			break;

		case ASK_FOR_PHOTO_UPLOADED:
			this.showAskForActivity((AskForActivity) notificationData.getData());
			break;

		case ASK_FOR_PHOTO:
			// An own profile with no photos leads to the upload dialog instead of the request.
			// This path needs getCurrentUser to be non-null.
			if (this.application.getUserManager().getCurrentUser().getPhotoCount() == 0) {
				// Calls the mediator held by the application rather than this instance directly.
				this.application.getFragmentMediator().showUploadPhotoDialog();
			} else {
				this.showAskForActivity((AskForActivity) notificationData.getData());
			}
			break;

		case ASK_FOR_PRIVATE_PHOTO:
			this.showAskForActivity((AskForActivity) notificationData.getData());
			break;

		case ASK_FOR_PRIVATE_PHOTO_RESPONSE:
			this.showAskForActivity((AskForActivity) notificationData.getData());
			break;

		case SHOW_WINK:
		case SHOW_USER:
			// A sender with no cached profile is ignored and nothing is shown.
			Profile profile = this.application.getUserManager().getProfileById(notificationData.getSenderId());
			if (profile != null) {
				this.showProfile(profile);
			}

			break;

		case SHOW_MATCHES:
			// SHOW_MATCHES opens the search screen, not the matches screen.
			this.showSearchFragment();
			break;

		case CHAT:
		case SHOW_MAIL:
			// As with SHOW_USER, an uncached sender leaves the notification without navigation.
			Profile user = this.application.getUserManager().getProfileById(notificationData.getSenderId());
			if (user != null) {
				this.showChatWithProfile(user);
			}
			break;
		default:
			break;

		}

	}

	public void showMailMessage(MailMessage mailMessage) {

		Profile sender = this.userManager.getProfileById(mailMessage.getSenderId());
		Profile recipient = this.userManager.getProfileById(mailMessage.getRecipientId());

		// Both sides must be cached; if either is missing, the chat list opens instead of a
		// conversation.
		if (sender == null || recipient == null) {
			this.showPrivateChats();
		} else {
			// The message's ids are overwritten with the ids from the resolved profiles before the
			// chat with the sender opens.
			mailMessage.setSenderId(sender.getId());
			mailMessage.setRecipientId(recipient.getId());
			this.showChatWithProfile(sender);

		}
	}

	public void restoreBottomMenu() {

		showBottomMenuContainer();

	}

	public void showPaymentWeb(String url, String title) {
		hideKeyboard();
		// The fragment takes its URL and title in its constructor, not through arguments.
		PaymentFragmentWeb paymentFragment = new PaymentFragmentWeb(url, title);
		showContentFragment(paymentFragment, true);
	}

	public void hideKeyboard() {
		if(activity != null) {
			// The soft keyboard is hidden through the focused view's window token, so with nothing
			// focused the keyboard is left as it is.
			if(this.activity.getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 0);
			}
		}
	}

	public void hideKeyboard(Activity activity) {
		// Same as above, but for the given activity; a null activity is ignored.
		if(activity == null) {
			return;
		} else {
			if(activity.getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
			}
		}
	}

	public void showOwnProfile() {
		showContentFragment(createOwnProfileFragment(), true);

	}

	protected BaseFragment createOwnProfileFragment() {
		return new OwnProfileFragment();
	}

	public void showUploadPhotoDialog() {
		showOwnProfilePhotosWithUploadDialog(true);
	}

	public void showOwnProfilePhotosWithUploadDialog(boolean showUploadDialog) {
		Bundle args = new Bundle();
		// The photos fragment reads this flag to decide whether to open its upload dialog.
		args.putBoolean("extra_key_show_upload_dialog", showUploadDialog);
		showOwnProfilePhotosFragment(args);
	}

	public int getBottomMenuHeight() {
		// For example, with 150 stored, this returns 150 while the container is visible and 0
		// while it is hidden.
		return isBottomMenuVisible() ? bottomMenuHeight : 0;
	}

	public void setBottomMenuHeight(int bottomMenuHeight) {
		this.bottomMenuHeight = bottomMenuHeight;
		// Notifies the raw value even while the container is hidden, so listeners can hear 150
		// while getBottomMenuHeight returns 0.
		notifyBottomMenuOffset(bottomMenuHeight);
	}

	public void showOwnProfilePhotos() {
		// Null arguments mean the fragment gets no upload flag at all.
		showOwnProfilePhotosFragment(null);
	}

	public void showOwnProfilePhotosFragment(Bundle args) {
		BaseFragment fragment = new OwnProfilePhotosFragment();
		fragment.setArguments(args);

		showContentFragment(fragment, true);
	}

	public void showUserPhotosPager() {
		showBottomMenuContainer();
		showBottomMenuFragment(new BottomMenuUserPhotosPager(), userPhotosPagerFragmentTag);
	}

	public void showOwnPhotoPager(String photoId) {
		// The selected photo id tells the pager which page to open first.
		BaseFragment fragment = createOwnPhotosPagerFragment();
		Bundle args = new Bundle();
		args.putString("extra_selected_photo_id", photoId);
		fragment.setArguments(args);
		showContentFragment(fragment, true);
	}

	public void showOwnPhotoPagerWithTransition(String photoId, View view, String transitionName) {
		// The factory must return a UserPhotoPagerFragment or a subclass, or this cast throws
		// ClassCastException.
		UserPhotoPagerFragment fragment = (UserPhotoPagerFragment) createOwnPhotosPagerFragment();
		Bundle args = new Bundle();
		args.putString("extra_selected_photo_id", photoId);
		fragment.setArguments(args);

		// Shared element transitions need API 21, so older devices get a plain replace.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			animateUserPhotoPager(fragment, view, transitionName);
		} else {
			// The fallback builds a fresh pager, so the fragment prepared above is discarded.
			showOwnPhotoPager(photoId);
		}

	}

	private void animateUserPhotoPager(UserPhotoPagerFragment fragment, View view, String transitionName) {
		// Requires a MainActivity and a non-null current content fragment, because the return
		// transition is set on it.
		BaseFragment currentContentFragment = ((MainActivity) activity).getCurrentContentFragment();
		// The same transition resource is inflated twice, so the outgoing and incoming fragments
		// each hold their own instance.
		Transition sharedElementReturnTransition = TransitionInflater.from(this.activity).inflateTransition(ImageTransformIds.change_image_transform);

		Transition sharedElementEnterTransition = TransitionInflater.from(this.activity).inflateTransition(ImageTransformIds.change_image_transform);
		// The listener goes only on the incoming fragment's enter transition.
		sharedElementEnterTransition.addListener(new PhotoTransitionListener(this, fragment));

		currentContentFragment.setSharedElementReturnTransition(sharedElementReturnTransition);
		fragment.setSharedElementEnterTransition(sharedElementEnterTransition);

		FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// The view's transition name must match the one the pager gives its image, or the shared
		// element does not animate.
		fragmentTransaction.addSharedElement(view, transitionName);

		// The shared element rides on the same transaction, which is always put on the back stack.
		// Unlike showContentFragment, this path does not check that the activity is resumed.
		replaceContentFragment(fragment, fragmentTransaction, true);
	}

	public void showContactUs() {
		showContentFragment(createContactUsFragment(), true);
	}

	protected ContactUsFragment createContactUsFragment() {
		return ContactUsFragment.newInstance();
	}

	public void showLikeOrNot() {
		showContentFragment(createLikeOrNotFragment(), true);
	}

	protected BaseFragment createLikeOrNotFragment() {
		return new LikeOrNotFragment();
	}

	public void addBottomMenuOffsetListener(OnPositionSelectedListener listener) {
		this.bottomMenuOffsetListeners.add(listener);
		// A new listener is called at once only when the visible height is non-zero; otherwise it
		// waits for the next change.
		if (getBottomMenuHeight() != 0) {
			listener.onPositionSelected(getBottomMenuHeight());
		}
	}

	public void removeBottomMenuOffsetListener(OnPositionSelectedListener listener) {
		bottomMenuOffsetListeners.remove(listener);
	}

	protected void notifyBottomMenuOffset(int bottomMenuHeight) {
		// Null entries are cleared so the loop below never calls a null listener.
		bottomMenuOffsetListeners.removeAll(Collections.singleton(null));

		for (OnPositionSelectedListener listener : bottomMenuOffsetListeners) {
			listener.onPositionSelected(bottomMenuHeight);
		}
	}

	protected BaseContentFragment createCommunicationsFragment() {
		return new CommunicationsFragment();
	}

	protected BaseContentFragment createChatCommunicationsFragment() {
		// By default, chats open in the same communications screen.
		return createCommunicationsFragment();
	}

	protected BottomMenuNavigation createNavigationBottomMenu() {
		return new BottomMenuNavigation();
	}

	public void showCommunications() {
		showContentFragment(createCommunicationsFragment(), true);
	}

	protected BaseFragment createOwnPhotosPagerFragment() {
		return new OwnPhotosPagerFragment();
	}

	protected BaseFragment createUserPhotoPagerFragment() {
		return new UserPhotoPagerFragment();
	}

	public void showUserPhotoPager(Profile profile, String selectedPhotoId) {

		BaseFragment fragment = createUserPhotoPagerFragment();
		Bundle args = new Bundle();
		args.putParcelable(Profile.class.getName(), profile);
		args.putString("extra_selected_photo_id", selectedPhotoId);
		fragment.setArguments(args);

		showContentFragment(fragment, true);
	}

	public void showUploadPhotoFromFb() {
		showContentFragment(createUploadPhotoFromFbFragment(), true);

	}

	protected BaseFragment createUploadPhotoFromFbFragment() {
		return new UploadPhotoFromFbFragment();
	}

	public void showReportUser(Profile profile, ArrayList<Property> properties) {
		// A null reason means the report screen opens with no reason preselected.
		showReportUserWithReason(profile, properties, null);
	}

	public void showReportUserWithReason(Profile profile, ArrayList<Property> properties, String reasonId) {
		BaseFragment fragment = createReportUserFragment();

		Bundle arguments = new Bundle();
		arguments.putParcelable(Profile.class.getName(), profile);
		arguments.putParcelableArrayList(Property.class.getName(), properties);
		// The reason id travels under the report fragment's own key constant and may be null.
		arguments.putString(ReportUserFragment.CURRENT_REASON_ID, reasonId);
		fragment.setArguments(arguments);

		showContentFragment(fragment, true);
	}

	public void showMatches() {
		showContentFragment(createMatchesFragment(), true);

	}

	protected BaseFragment createMatchesFragment() {
		return new MatchesFragment();
	}

	protected ReportUserFragment createReportUserFragment() {
		return new ReportUserFragment();
	}

	public void goToHomeScreen() {
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Started from the application context rather than an activity, which is why NEW_TASK is
		// required.
		this.application.startActivity(startMain);

	}

	public boolean isBottomMenuFragmentClass(Class checkClass) {
		// This is an exact class match, with the same rule as showBottomMenuFragment.
		return bottomMenuFragmentClasses.contains(checkClass);
	}

	public BaseActivity getActivity() {
		return this.activity;
	}

	public void showSafeModeSettings() {
		BaseFragment settings = createSettingsFragment();
		Bundle args = new Bundle();
		// The action travels as an enum ordinal, so reordering SettingsItem changes which setting
		// opens.
		args.putInt("setting_action", SettingsItem.SAFE_MODE.ordinal());
		settings.setArguments(args);
		showContentFragment(settings, true);
	}

	public Class getMainActivityClass() {
		return MainActivity.class;
	}

	public void showLiveCams() {
		this.showContentFragment(new LiveCamsFragment(), true);
	}

	public LoginFragment createLoginFragment() {
		return new LoginFragment();
	}

	public StartFragment createStartFragment() {
		return new StartFragment();
	}

	public SearchResultListFragment createSearchResultListFragment() {
		return new SearchResultListFragment();
	}

	public SearchParamsFragment createSearchParamsFragment() {
		return new SearchParamsFragment();
	}

	public Fragment createActivitiesListFragment() {
		return new ActivitiesListFragment();
	}

	public Fragment createMatchesListFragment() {
		return new MatchesListFragment();
	}

	public RegistrationFragment createRegistrationFragment() {
		// Registration always uses the one-step form by default.
		return new OneStepRegistrationFragment();
	}

	public RestorePasswordFragment createRestorePasswordFragment() {
		return new RestorePasswordFragment();
	}

	public SettingsListFragment createSettingsListFragment() {
		return new SettingsListFragment();
	}

	public ChatRoomUserListFragment createChatRoomUserListFragment() {
		return new ChatRoomUserListFragment();
	}

	public void showChat(CommunicationsChat chat) {
		ChatContentFragment chatFragment = new ChatContentFragment();
		Bundle arguments = new Bundle();
		// The chat fragment reads the chat under this key.
		arguments.putParcelable("show_chat", chat);
		chatFragment.setArguments(arguments);
		showContentFragment(chatFragment, true);
	}

	protected void registerNoBackStackFragments() {
		// Names are short class names, so a subclass with another name is not matched unless it is
		// added itself.
		noBackStackFragmentNames.add(OwnPhotosPagerFragment.class.getSimpleName());
		noBackStackFragmentNames.add(UserPhotoPagerFragment.class.getSimpleName());
		noBackStackFragmentNames.add(LikeOrNotFragment.class.getSimpleName());
		noBackStackFragmentNames.add(PaymentFragmentWeb.class.getSimpleName());
		noBackStackFragmentNames.add(LiveCamsFragment.class.getSimpleName());
		noBackStackFragmentNames.add(ChatContentFragment.class.getSimpleName());
		noBackStackFragmentNames.add(CommunicationListsFragment.class.getSimpleName());
	}

	public void addNoBackStackFragment(Class fragmentClass) {
		String fragmentClassName = fragmentClass.getSimpleName();
		// The set already ignores repeats; the check only avoids a second add call.
		if (!noBackStackFragmentNames.contains(fragmentClassName)) {
			noBackStackFragmentNames.add(fragmentClassName);
		}
	}

	public boolean isNoBackStackFragment(BaseContentFragment baseContentFragment) {
		// Matches on the runtime class's simple name, for example "LiveCamsFragment".
		String fragmentClassName = baseContentFragment.getClass().getSimpleName();
		return noBackStackFragmentNames.contains(fragmentClassName);
	}

	public void showUserPhotoPagerTransition(Profile profile, String selectedPhotoId, View view, String transitionName) {
		// As in the own-photo path, the factory must return a UserPhotoPagerFragment.
		UserPhotoPagerFragment fragment = (UserPhotoPagerFragment) createUserPhotoPagerFragment();
		Bundle args = new Bundle();
		args.putParcelable(Profile.class.getName(), profile);
		args.putString("extra_selected_photo_id", selectedPhotoId);
		fragment.setArguments(args);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			animateUserPhotoPager(fragment, view, transitionName);
		} else {
			// Older devices fall back to a plain pager built from the same profile and photo id.
			showUserPhotoPager(profile, selectedPhotoId);
		}

	}

	public ActiveChatRoomFragment createActiveChatRoom(String chatRoomQbId) {
		// The chat room id is passed straight to the fragment's static factory.
		return ActiveChatRoomFragment.newInstance(chatRoomQbId);
	}

	public Fragment createFavoritesGridFragment() {
		return new FavoritesGridFragment();
	}

	public void showTermsAndPolicy(String sectionName, boolean showToolbar) {
		// A paused activity drops this request, just as showContentFragment does.
		if (activity.isActivityResumed()) {
			TermsAndPolicyFragment termsFragment = new TermsAndPolicyFragment();
			Bundle args = new Bundle();
			args.putString("key_section", sectionName);
			args.putBoolean("key_show_toolbar", showToolbar);
			termsFragment.setArguments(args);

			FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			// Slides in from the left on entry and out to the right on pop, with no animation for
			// the screen underneath.
			fragmentTransaction.setCustomAnimations(AnimationResources.slide_in_left, 0, 0, AnimationResources.slide_out_right);
			// add rather than replace keeps the current content fragment under the terms page. The
			// tag matches findTermsAndPolicyFragment.
			fragmentTransaction.add(ViewIds.content_container, termsFragment, "TermsAndPolicyFragment");
			// Back removes only the terms page and reveals the screen that was under it. Fragment
			// listeners are not notified on this path.
			fragmentTransaction.addToBackStack(termsFragment.getClass().getSimpleName());
			fragmentTransaction.commit();
		}
	}

}
