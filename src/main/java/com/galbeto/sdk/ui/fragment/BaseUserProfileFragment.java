/*
 * Abstract screen for one other user's profile. It finds the Profile from saved state, fragment
 * arguments or the UserManager cache, asks the network manager to reload it, and rebuilds the
 * views when the ProfileAction response for the same id arrives. Subclasses supply initViews and
 * setActionsAvailable. init() re-reads the cached profile, picks a gender-based placeholder,
 * builds the views and refreshes the action bar and options menu. Between onStart and onStop it
 * listens for wink, friend, chat and report events and responses, turning them into UserManager
 * calls, dialogs and toasts, and the options menu toggles blocking.
 */
package com.galbeto.sdk.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.MenuIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.ActionBarUpdateEvent;
import com.galbeto.sdk.event.UserInfoReceivedEvent;
import com.galbeto.sdk.event.DataLoadedEvent;
import com.galbeto.sdk.event.DirectionHolder;
import com.galbeto.sdk.event.LeaveRoomEvent;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.event.ResultHolder;
import com.galbeto.sdk.state.instance.AboutMeTabEvent;
import com.galbeto.sdk.event.profile.AddFriendEvent;
import com.galbeto.sdk.state.instance.ProfileMediatorEvent;
import com.galbeto.sdk.state.instance.ProfileRemovedEvent;
import com.galbeto.sdk.state.instance.WinkEvent;
import com.galbeto.sdk.manager.UserManager;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.PropertyHelper;
import com.galbeto.sdk.ui.widget2.ActionBarItem;
import com.galbeto.sdk.util.preload.UserProfileImagePreloader;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import tn.phoenix.api.actions.AddFavouriteAction;
import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.actions.RemoveFavouriteAction;
import tn.phoenix.api.actions.reportUser.GetReportUserReasonsAction;
import tn.phoenix.api.actions.rpc.SendWinkAction;
import tn.phoenix.api.models.data.Property;
import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.rpc.RPCResult;

/**
 * User profile fragment
 */
public abstract class BaseUserProfileFragment extends BaseContentFragment {

    /**
     * Returned by getTagForFragment as this fragment's tag.
     */
    private static final String USER_PROFILE_FRAGMENT_TAG = "user_profile_fragment_tag";

    /**
     * Application event bus, set by initManagers; onStart and onStop use it, so initManagers must
     * have run before the fragment starts.
     */
    protected EventBus eventBus;

    /**
     * The profile on screen; null until restoreUser or processExtras sets it, and swapped for the
     * UserManager's instance in init and after a matching ProfileAction.
     */
    public Profile user;
    public UserManager userManager;
    /**
     * Created in onActivityCreated, used by updateUserProfileInfo and told to stop all preloads in
     * onStop.
     */
    private UserProfileImagePreloader userImagePreloader;

    /**
     * Placeholder drawable chosen by gender in initProgressImageResId, for subclasses to use while
     * photos load.
     */
    protected int progressImageId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fetching managers at attach makes them available before onActivityCreated, which repeats
        // the call only if userManager is still null.
        initManagers();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() == null) {
            return;
        }

        // Created before processData can reach init and the views that may trigger
        // updateUserProfileInfo.
        userImagePreloader = new UserProfileImagePreloader();

        setHasOptionsMenu(true);
        injectViewById(getLayoutId());

        if (userManager == null) {
            initManagers();
        }
        // restoreUser runs first, but processExtras overwrites user whenever the arguments carry a
        // Profile, so the argument profile wins over the saved one.
        restoreUser(savedInstanceState);

        // With PropertyHelper values loaded, processData builds the views now; otherwise only the
        // argument profile is read, and processData is also reachable later through
        // onEvent(DataLoadedEvent).
        if (PropertyHelper.valuesMap.size() > 0) {
            processData();
        } else {
            processExtras();
        }

        // With no profile there is nothing to show, so the fragment leaves the back stack; a fresh
        // load is requested only while the network manager reports a login.
        if (user == null) {
            getFragmentManager().popBackStack();
        } else if (getApplication().getNetworkManager().isLoggedIn()) {
            requestUserInfo("BaseUserProfileFragment.onActivityCreated");
        }
    }

    /**
     * Reads the profile parcelled by onSaveInstanceState and prefers the UserManager's instance
     * with the same id, so the screen shares the manager's copy; needs userManager set.
     */
    protected void restoreUser(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            user = savedInstanceState.getParcelable(Profile.class.getName());
            if (user != null) {
                Profile managerUser = userManager.getProfileById(user.getId());
                if (managerUser != null) {
                    user = managerUser;
                }
            }
        }
    }

    /**
     * requestUserInfo reads user's id, so this reload relies on a profile having been set.
     */
    @Override
    public void onEvent(UserInfoReceivedEvent event) {
        super.onEvent(event);
        requestUserInfo("BaseUserProfileFragment.onEvent(UserInfoReceivedEvent)");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the class-name key that restoreUser reads back.
        outState.putParcelable(Profile.class.getName(), user);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilding the menu on resume lets onPrepareOptionsMenu re-read the block state, which
        // may have changed elsewhere.
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Subscriptions last from onStart to onStop; the listed classes are delivered to the
        // onEvent overloads below.
        eventBus.register(this, ProfileMediatorEvent.class, new Class[]{
                WinkEvent.class,
                AddFriendEvent.class,
                ProfileRemovedEvent.class,
                AboutMeTabEvent.class,
                ResultHolder.class,
                DirectionHolder.class});

        getApplication().getTrackingManager().trackScreen(GATracking.Pages.PROFILE_USER);

        // Wink results arrive in onRPCAction and favourite and report results in the
        // onServerAction overloads; both are unregistered in onStop.
        getApplication().getNetworkManager().registerRPCAction(this, SendWinkAction.class, new Class[0]);
        getApplication().getNetworkManager().registerServerAction(this, AddFavouriteAction.class, RemoveFavouriteAction.class, GetReportUserReasonsAction.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);

        // Posting hideProgress clears any progress indicator left visible when the screen stops.
        eventBus.post(ProgressController.hideProgress());

        getApplication().getNetworkManager().unregisterServerActions(this);
        getApplication().getNetworkManager().unregisterRPCActions(this);

        userImagePreloader.stopAllPreloads();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Returns the bottom menu that showBottomMenu may have replaced, and clears action bar
        // progress started by requestUserInfo or the report menu item.
        restoreBottomMenu();
        hideActionBarProgress();
    }

    protected void restoreBottomMenu() {
        getFragmentMediator().restoreBottomMenu();
    }

    /**
     * Reuses an existing profile bottom menu by rebinding it to user, otherwise asks the mediator
     * to create one.
     */
    protected void showBottomMenu() {
        BottomMenuUserProfile menuUserProfile = fragmentMediator.findUserProfileBottomMenu();

        if (menuUserProfile != null) {
            menuUserProfile.bindUser(user);
            fragmentMediator.restoreBottomMenu();
        } else {
            fragmentMediator.showUserProfileBottomMenu(user);
        }
    }

    /**
     * Returns whether a profile is set after reading the arguments; without a Profile argument
     * user keeps its earlier value, so a profile restored from saved state also yields true.
     */
    protected boolean processExtras() {
        Bundle b = getArguments();
        if ((b != null) && (b.containsKey(Profile.class.getName()))) {
            user = (Profile) b.getParcelable(Profile.class.getName());
        }
        return user != null;
    }

    @Override
    public boolean isOwnActionBarTitle() {
        return true;
    }

    @Override
    public String getTitle() {
        // Until a profile is known the base title is shown instead of the login.
        return (user != null) ? getActionBarText() : super.getTitle();
    }

    // Starts a request for user info
    protected void requestUserInfo(String tag) {
        // Unregistering and registering ProfileAction again before each load keeps the listener in
        // place for onServerAction(ProfileAction), which hides the progress shown here.
        showActionBarProgress(true);
        getApplication().getNetworkManager().unregisterServerAction(this, ProfileAction.class);
        getApplication().getNetworkManager().registerServerAction(this, ProfileAction.class, new Class[0]);
        // A profile view is tracked only when the shown profile is not the logged-in user.
        if (!getApplication().getUserManager().getCurrentUser().equals(user)) {
            getApplication().getNetworkManager().trackProfileView(user);
        }

        // The tag passes the caller's name along with the load request.
        getApplication().getNetworkManager().loadProfileById(user.getId(), tag);
    }

    /**
     * With a profile, init builds the views and actions are enabled unless the profile is flagged
     * blocked; without one only the action bar path runs.
     */
    protected void processData() {
        if (processExtras()) {
            init();
            setActionsAvailable(!user.isBlockedUser());
        } else {
            initActionBar();
        }

    }

    protected void initActionBar() {
        if (user != null) {
            // Asks listeners of ActionBarUpdateEvent to refresh the action bar, whose title comes
            // from getTitle.
            getApplication().getEventBus().post(new ActionBarUpdateEvent());
        }
    }

    protected String getActionBarText() {
        return user.getLogin();
    }

    @Override
    public String getTagForFragment() {
        return USER_PROFILE_FRAGMENT_TAG;
    }

    protected int getLayoutId() {
        return LayoutIds.fragment_user_profile;
    }

    protected void init() {
        // we should make sure that we have latest user instance
        final Profile userFromCache = userManager.getProfileById(user.getId());
        if (userFromCache != null) {
            user = userFromCache;
        }

        // The placeholder id is chosen before initViews so subclasses building views can already
        // use progressImageId.
        initProgressImageResId();
        initViews();

        initActionBar();
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Runs processData on loaded data, then unregisters this event type so later DataLoadedEvents
     * are not handled here.
     */
    public void onEvent(DataLoadedEvent event) {
        getActivity().supportInvalidateOptionsMenu();
        processData();
        getApplication().getEventBus().unregister(this, new Class[]{DataLoadedEvent.class});
    }

    protected void initProgressImageResId() {
        // Every gender other than MALE, including null, gets the female placeholder.
        if (user.getGender() == Gender.MALE) {
            progressImageId = AppDrawables.pager_photo_stub_small_male;
        } else {
            progressImageId = AppDrawables.pager_photo_stub_small_female;
        }
    }

    /**
     * Builds the subclass UI from user; called from init, so it runs again on every profile
     * refresh.
     */
    protected abstract void initViews();

    /**
     * Enables or disables the profile actions; called with false for a blocked profile and
     * re-called when blocking is toggled.
     */
    protected abstract void setActionsAvailable(boolean flag);

    @Override
    protected void createOptionsMenu(Menu menu, MenuInflater inflater) {
        super.createOptionsMenu(menu, inflater);
        inflater.inflate(MenuIds.menu_profile, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (user != null) {
            MenuItem item = menu.findItem(ViewIds.profile_menu_action_block);
            if (item != null) {
                // A profile counts as blocked if its flag is set or it is in
                // userManager.getItems(), the list BlackListFragment also displays.
                if (user.isBlockedUser() || userManager.getItems().contains(user)) {
                    item.setTitle(StringResourceIds.unblock);
                } else {
                    item.setTitle(StringResourceIds.block);
                }
            }
        }
    }

    /**
     * On success, an already reported profile opens a dialog showing the reasons and the
     * previously chosen reason id as a string; otherwise the report screen opens with the reason
     * list. A failure only hides the progress.
     */
    public void onServerAction(GetReportUserReasonsAction action) {
        hideActionBarProgress();
        if (action.isSuccess()) {
            if (action.getResponse().getData().isAlreadyReported()) {
                ArrayList<Property> reasons = action.getResponse().getData().getReasonList();
                String reason = Integer.toString(action.getResponse().getData().getChosenReasonId());
                getDialogHelper().showReportedProfileDialog(user, reasons, reason);
            } else {
                getFragmentMediator().showReportUser(user, action.getResponse().getData().getReasonList());
            }
        }
    }

    /**
     * One-shot handler: it unregisters itself, then rebuilds the options menu.
     */
    public void onEvent(LeaveRoomEvent event) {
        getApplication().getEventBus().unregister(this, new Class[]{LeaveRoomEvent.class});
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Block and report are handled here; every other item goes to the base class.
        boolean result = true;
        if (item.getItemId() == ViewIds.profile_menu_action_block) {
            processBlockUserMenuClick();
        } else if (item.getItemId() == ViewIds.profile_menu_action_report) {
            processReportUserMenuClick();
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private void processBlockUserMenuClick() {
        // Same blocked test as onPrepareOptionsMenu. Example: a profile neither flagged nor listed
        // is blocked, actions are disabled with false, and the flag becomes true, so the next menu
        // shows the unblock label.
        boolean isBlockedUser = user.isBlockedUser() || userManager.getItems().contains(user);

        if (isBlockedUser) {
            userManager.unblockUser(user);
            showMessage(StringResourceIds.user_profile_activity_remove_from_blacklist_toast);
        } else {
            userManager.blockUser(user);
            showMessage(StringResourceIds.user_profile_activity_add_to_blacklist_toast);
        }

        setActionsAvailable(isBlockedUser);

        user.setBlockedUser(!isBlockedUser);

        // Rebuilds the menu so the block item flips its label.
        getActivity().supportInvalidateOptionsMenu();
    }

    private void processReportUserMenuClick() {
        // Progress stays visible until onServerAction(GetReportUserReasonsAction) hides it.
        showActionBarProgress(false);
        getApplication().getNetworkManager().getReportUserReasons(user.getId());
    }

    /**
     * Both managers come from the application; initManagers may run twice, from onAttach and
     * onActivityCreated.
     */
    protected void initManagers() {
        eventBus = getApplication().getEventBus();
        userManager = getApplication().getUserManager();
    }

    @Override
    public int getActionBarTitleView() {
        return LayoutIds.action_bar_title_without_menu;
    }

    /**
     * Friend and removal events both act on the profile currently shown.
     */
    public void onEvent(AddFriendEvent event) {
        userManager.addFriend(user);
    }

    public void onEvent(ProfileRemovedEvent event) {
        userManager.removeFriend(user);
    }

    protected void showMessage(int resId) {
        showMessage(getResources().getString(resId));
    }

    protected void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The toast follows userManager.isFriend after the action, so it reflects the manager's state,
     * not which action ran.
     */
    public void onServerAction(AddFavouriteAction action) {
        if (action.isSuccess()) {
            onFavoriteStateChanged(userManager.isFriend(user));
        }
    }

    protected void onFavoriteStateChanged(boolean isFriend) {
        if (isFriend) {
            showMessage(StringResourceIds.added_to_favorites);
        } else {
            showMessage(StringResourceIds.removed_from_fvorites);
        }
    }

    public void onServerAction(RemoveFavouriteAction action) {
        if (action.isSuccess()) {
            onFavoriteStateChanged(userManager.isFriend(user));
        }
    }

    /**
     * Responses for other ids are ignored; on a match user becomes the manager's refreshed
     * instance and the view update runs on the UI thread. Progress is hidden in every case.
     */
    public void onServerAction(ProfileAction action) {
        if (action.isSuccess()) {
            if (user != null && user.getId().equals(action.getUserId())) {
                user = getApplication().getUserManager().getProfileById(this.user.getId());
                getActivity().runOnUiThread(new UserProfileInfoRunnable(this));
            }
        } else {
            onUserProfileInfoFailed();
        }
        hideActionBarProgress();
    }
    
    /**
     * On success the wink button state is marked activated before subclasses are notified through
     * onWinkStateChanged.
     */
    public void onRPCAction(final SendWinkAction action) {
        if (action.getResponse().getResult().getStatus() == RPCResult.Status.SUCCESS) {
            user.getButtons().getWink().setActivated(true);
            onWinkStateChanged(true);
            showMessage(StringResourceIds.wink_sent_content);
        } else {
            onWinkStateChanged(false);
            showMessage(StringResourceIds.wink_not_sent_content);
        }
    }


    public void onEvent(WinkEvent event) {
        // The outcome returns through onRPCAction(SendWinkAction).
        getApplication().getNetworkManager().sendWink2(user);
    }

    public void onEvent(ProfileMediatorEvent event) {
        fragmentMediator.showChatWithProfile(user);
    }

    /**
     * Empty hook; subclasses override it to update wink UI.
     */
    protected void onWinkStateChanged(boolean isWink) {

    }

    protected int getFooterDummyHeight() {
        return fragmentMediator.getBottomMenuHeight();
    }

    /**
     * Rebuilds the screen from the current profile, then preloads its images only when a photo
     * list is present.
     */
    protected void updateUserProfileInfo() {
        init();

        if (user.getPhotos() != null) {
            userImagePreloader.preloadUser(user);
        }
    }

    /**
     * Empty hook called when a profile load fails.
     */
    protected void onUserProfileInfoFailed() {

    }

    @Override
    public ActionBarItem getActionBarContainer() {
        ActionBarItem container = super.getActionBarContainer();

        // A status icon id of 0 means no icon, and the container is returned unchanged.
        int imgId = getApplication().getResourceManager().getStatusIcon(user);
        if (imgId != 0) {
            container.setRightIcon(getResources().getDrawable(imgId));
        }

        return container;
    }
}
