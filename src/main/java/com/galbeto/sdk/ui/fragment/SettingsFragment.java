/*
 * Hosts the settings screen: a list child fragment plus a content area where the fragment for the
 * chosen SettingsItem is shown. A pick in the list arrives through onSettingItemSelected, which
 * maps the item to a child fragment with getFragmentByAction, records tracking, and swaps it into
 * a container chosen by device type and orientation; items with no fragment, such as log out and
 * feedback, go to processUnhandledAction. The currentAction field is the shared state: it drives
 * the title, is saved by ordinal across recreation, and is cleared when the list resumes in
 * portrait. While started, the fragment takes reset, swipe-direction and logout events from the
 * event bus and remarketing banner server actions, which carry the logout request on once a logout
 * banner has loaded.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.DirectionHolder;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.event.ResetSettingsEvent;
import com.galbeto.sdk.manager.TrackingManager;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.model.GATracking.Pages;
import com.galbeto.sdk.remarketing.BannerDataBinder;
import com.galbeto.sdk.remarketing.BannerImageView;
import com.galbeto.sdk.remarketing.RemarketingManager;
import com.galbeto.sdk.remarketing.RemarketingZone;
import com.galbeto.sdk.ui.OnPositionSelectedListener;
import com.galbeto.sdk.ui.activity.MainActivity;
import com.galbeto.sdk.ui.fragment.child.ActivityNotificationSettingsFragment;
import com.galbeto.sdk.ui.fragment.child.BillingHistoryFragment;
import com.galbeto.sdk.ui.fragment.child.ChangePasswordFragment;
import com.galbeto.sdk.ui.fragment.child.ChangeScreenNameFragment;
import com.galbeto.sdk.ui.fragment.child.EmailNotificationSettingsFragment;
import com.galbeto.sdk.ui.fragment.child.SafeModeFragment;
import com.galbeto.sdk.ui.fragment.child.SettingsListActionListener;
import com.galbeto.sdk.ui.fragment.child.SettingsListFragment;
import com.galbeto.sdk.util.DisplayUtils;

import tn.phoenix.api.actions.RemarketingBannerAction;
import tn.phoenix.api.actions.VersionCheckAction;
import tn.phoenix.api.models.data.profile.Profile;

public class SettingsFragment extends BaseContentFragment implements BannerDataBinder, SettingsListActionListener {

    private static final String TAG = "SettingsFragment";
    /**
     * Bundle key under which the ordinal of currentAction is saved and read back in
     * tryRestoreState.
     */
    private static final String CURRENT_SETTING_ACTION = "current_setting_action";

    protected TrackingManager trackingManager;

    /**
     * Selected settings entry; null means only the list is in use, either because nothing was
     * picked or because onSettingsListResumed cleared it in portrait.
     */
    protected SettingsItem currentAction;
    protected String currentTitle;
    /**
     * Set when the fragment was opened straight onto one setting through SETTING_ACTION;
     * onBackPressed then reports back as not handled after popping, so the caller goes on with its
     * own back handling.
     */
    protected boolean isCloseOnBackPressed;

    private BannerImageView remarketingBanner;

    /**
     * Argument key holding a SettingsItem ordinal; when present, that item's content opens as soon
     * as the activity is created.
     */
    public static final String SETTING_ACTION = "setting_action";

    private Fragment currentFragment;
    private FragmentManager childFragmentManager;
    /**
     * Registered with the fragment mediator for bottom-menu offset changes only between onStart
     * and onStop.
     */
    private OnPositionSelectedListener layoutListener = new SettingsFooterListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_settings, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Managers come first because the later steps all use childFragmentManager; argument
        // content opens before saved state is applied, so a saved selection ends up on top.
        initManagers();
        // Clears any child back stack left from an earlier instance and puts the generic settings
        // title back before the list is attached again.
        resetChildFragments();
        initSettingsListFragment();
        initUI();
        trySetContent();
        tryRestoreState(savedInstanceState);
    }

    private void trySetContent() {
        // For example, an argument SETTING_ACTION of 2 opens SettingsItem.values()[2] and marks
        // back presses as not handled.
        if (getArguments() != null && getArguments().containsKey(SETTING_ACTION)) {
            isCloseOnBackPressed = true;
            setContent(getArguments().getInt(SETTING_ACTION));
        }
    }

    private void initManagers() {
        childFragmentManager = getChildFragmentManager();
        trackingManager = getApplication().getTrackingManager();
    }

    private void initSettingsListFragment() {
        SettingsListFragment fragmentFromList = findSettingsListFragment();
        // Reuses a list fragment the child manager already holds, for example after recreation,
        // otherwise asks the mediator for a new one; either way the listener is set to this
        // instance so selections reach it.
        final SettingsListFragment settingsListFragment = fragmentFromList != null ?
                fragmentFromList :
                getApplication().getFragmentMediator().createSettingsListFragment();
        settingsListFragment.setSettingListAction(this);

        // The list is replaced into its container without a back stack entry, so popping the child
        // back stack never removes it.
        childFragmentManager.beginTransaction()
                .replace(ViewIds.settings_list_container, settingsListFragment, settingsListFragment.getTagForFragment())
                .commit();
    }

    private void initUI() {
        final RemarketingManager remarketingManager = getApplication().getRemarketingManager();
        remarketingBanner = (BannerImageView) getView().findViewById(ViewIds.remarketing_banner);

        // The menu banner is requested only when the manager allows that zone; its data comes back
        // through bindBannerData.
        if (remarketingManager.canShowZone(RemarketingZone.MENU)) {
            remarketingManager.loadBanner(this, RemarketingZone.MENU);
        }
        setFooterDummyHeight();
    }

    private SettingsListFragment findSettingsListFragment() {
        return (SettingsListFragment) childFragmentManager
                .findFragmentByTag("SETTINGS_FRAGMENT_TAG");
    }

    /**
     * With saved state, the saved item is opened again; with none, an item already set on this
     * instance is opened through restoreContent.
     */
    protected void tryRestoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(CURRENT_SETTING_ACTION)) {
                setContent(savedInstanceState.getInt(CURRENT_SETTING_ACTION));
            }
        } else if (currentAction != null) {
            restoreContent();
        }
    }

    protected void setContent(int currentActionIndex) {
        // The index is a SettingsItem ordinal, so a value outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        currentAction = SettingsItem.values()[currentActionIndex];
        currentTitle = getCurrentTitle();
        setTitle(currentTitle);
        restoreContent();
    }

    protected void restoreContent() {
        // An item with no fragment leaves the content area unchanged; otherwise the fragment is
        // always added to the back stack, unlike onSettingItemSelected.
        currentFragment = getFragmentByAction();
        if (currentFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(
                    getContentContainer(),
                    currentFragment,
                    currentFragment.getClass().getSimpleName());
            transaction.addToBackStack(currentFragment.getClass().getSimpleName()).commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister calls in onStop, so events and server actions are delivered
        // only while the fragment is started.
        getApplication().getNetworkManager().registerServerAction(this, RemarketingBannerAction.class);
        getApplication().getEventBus().register(this, DirectionHolder.class, ResetSettingsEvent.class, LogoutEvent.class);

        getApplication().getFragmentMediator().addBottomMenuOffsetListener(layoutListener);
        // The bottom menu is shown only on phones whose mediator uses BottomMenuNavigation;
        // tablets and other menu types get the container hidden.
        if (needToShowBottomMenu()) {
            getApplication().getFragmentMediator().restoreBottomMenu();
        } else {
            getApplication().getFragmentMediator().hideBottomMenuContainer();
        }
    }

    protected boolean needToShowBottomMenu() {
        return (!DisplayUtils.isTablet(getApplication()) && getFragmentMediator().isBottomMenuFragmentClass(BottomMenuNavigation.class));
    }

    @Override
    public void onStop() {
        super.onStop();
        getApplication().getEventBus().unregister(this);
        getApplication().getNetworkManager().unregisterAllServerActions(this);
        getApplication().getFragmentMediator().removeBottomMenuOffsetListener(layoutListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is written when no item is selected, so tryRestoreState's key check then skips
        // reopening content.
        if (currentAction != null) {
            outState.putInt(CURRENT_SETTING_ACTION, currentAction.ordinal());
        }
        super.onSaveInstanceState(outState);
    }

    /*sizes the footer dummy view to the footer height*/
    final void setFooterDummyHeight() {
        // A layout without the dummy view is left as it is.
        View dummyView = getView().findViewById(ViewIds.footer_dummy);
        if (dummyView != null) {
            ViewGroup.LayoutParams layoutParam = dummyView.getLayoutParams();
            // The layout params are changed in place, so requestLayout is needed for the new
            // height to take effect.
            layoutParam.height = getApplication().getFragmentMediator().getBottomMenuHeight();
            dummyView.requestLayout();
        }
    }

    @Override
    public void onSettingItemSelected(int position) {
        // A selection is dropped if the list fragment cannot be found by its tag.
        SettingsListFragment settingsListFragment = findSettingsListFragment();
        if (settingsListFragment != null) {
            // The position indexes the list fragment's own action list, not the SettingsItem
            // ordinals, so the list may show items in any subset or order.
            setCurrentAction(position, settingsListFragment);
            Fragment nextFragment = getFragmentByAction();

            if (nextFragment != null) {
                currentFragment = nextFragment;
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                transaction.replace(
                        getContentContainer(),
                        currentFragment,
                        currentFragment.getClass().getSimpleName());

                // In portrait the content takes the list's own container, so a back stack entry
                // lets back return to the list; in the other case only billing history gets one.
                if (DisplayUtils.isPortrait(getApplication()) || currentFragment instanceof BillingHistoryFragment) {
                    transaction.addToBackStack(currentFragment.getClass().toString());
                }
                transaction.commit();
                currentTitle = getCurrentTitle();
                setTitle(currentTitle);
            } else {
                // Reached for items where getFragmentByAction returns null.
                processUnhandledAction();
            }
        }
    }

    protected void setCurrentAction(int position, SettingsListFragment settingsListFragment) {
        currentAction = settingsListFragment.getSettingsActions().get(position);
    }

    protected String getCurrentTitle() {
        return activity.getString(currentAction.getTitleResId());
    }

    @Override
    public void onSettingsListResumed() {
        // In portrait the list and content share one container, so a visible list means nothing is
        // selected and nothing should be saved.
        if (DisplayUtils.isPortrait(getApplication())) {
            currentAction = null;
        }
    }

    /**
     * Only a tablet in landscape has a separate content pane; in every other case content replaces
     * the list in the list container.
     */
    private int getContentContainer() {
        return (DisplayUtils.isTablet(getApplication())
                && DisplayUtils.isLandscape(getApplication())) ?
                ViewIds.settings_content_container :
                ViewIds.settings_list_container;
    }

    protected void processUnhandledAction() {
        // currentAction was set by setCurrentAction just before, so the switch never sees null
        // here.
        switch (currentAction) {
            case LOG_OUT:
                trackClickAction(GATracking.Label.LOG_OUT);
                showActionBarProgress(false);
                RemarketingManager remarketingManager = getApplication().getRemarketingManager();
                // When the logout banner zone can be shown, logout waits for that banner's server
                // action in onServerAction; otherwise it starts at once, and LogoutEvent then
                // clears the session.
                if (remarketingManager.canShowZone(RemarketingZone.LOGOUT)) {
                    remarketingManager.loadBanner(this, RemarketingZone.LOGOUT);
                } else {
                    getApplication().getNetworkManager().logout();
                }
                break;

            case FEEDBACK:
                trackClickAction(GATracking.Label.FEEDBACK);
                fragmentMediator.showContactUs();
                break;
            default:
                break;
        }
    }

    private void resetChildFragments() {
        // popBackStack only schedules the pop, so each one is executed at once; without that the
        // count would not fall and the loop would not end.
        while (childFragmentManager.getBackStackEntryCount() != 0) {
            childFragmentManager.popBackStack();
            childFragmentManager.executePendingTransactions();
        }
        setTitle(getSettingsTitle());
    }

    private String getSettingsTitle() {
        return getString(StringResourceIds.settings);
    }

    protected void setTitle(String title) {
        ((MainActivity) activity).setActionBarTitle(title);
    }

    /**
     * Each case also records a screen and a click event, so every call, including the one from
     * restoreContent on recreation, tracks again; LOG_OUT, FEEDBACK and any item without a case
     * return null.
     */
    protected Fragment getFragmentByAction() {
        Fragment fragment;
        switch (currentAction) {
            case CHANGE_SCREEN_NAME:
                trackingManager.trackScreen(GATracking.Pages.SETTINGS_CHANGE_SCREEN_NAME);
                trackClickAction(GATracking.Label.CHANGE_SCREEN_NAME);
                fragment = createChangeScreenNameFragment();
                break;

            case CHANGE_PASSWORD:
                trackingManager.trackScreen(GATracking.Pages.SETTINGS_CHANGE_PASSWORD);
                trackClickAction(GATracking.Label.CHANGE_PASSWORD);
                fragment = createChangePasswordFragment();
                break;

            case TERMS_AND_CONDITIONS:
                trackingManager.trackScreen(GATracking.Pages.SETTINGS_TERMS_AND_CONDITIONS);
                trackClickAction(GATracking.Label.TERMS_AND_CONDITIONS);
                fragment = getTermsFragment();
                break;

            case ACTIVITY_NOTIFICATIONS:
                trackingManager.trackScreen(GATracking.Pages.SETTINGS_ACTIVITY_NOTIFICATIONS);
                trackClickAction(GATracking.Label.ACTIVITY_NOTIFICATIONS);
                fragment = getActivityNotificationSettingsFragment();
                break;

            case EMAIL_NOTIFICATIONS:
                trackingManager.trackScreen(GATracking.Pages.SETTINGS_EMAIL_NOTIFICATIONS);
                trackClickAction(GATracking.Label.EMAIL_NOTIFICATIONS);
                fragment = getEmailNotificationSettingFragment();
                break;

            case BILLING_HISTORY:
                trackingManager.trackScreen(GATracking.Pages.SETTINGS_BILLING_HISTORY);
                trackClickAction(GATracking.Label.BILLING_HISTORY);
                fragment = getBillingHistoryFragment();
                break;

            case BLACK_LIST:
                trackingManager.trackScreen(GATracking.Pages.SETTINGS_MY_BLACKLIST);
                trackClickAction(GATracking.Label.MY_BLACKLIST);
                fragment = getBlackListFragment();
                break;

            case SAFE_MODE:
                trackingManager.trackScreen(GATracking.Pages.SETTINGS_SAFE_MODE);
                trackClickAction(GATracking.Label.SAFE_MODE);
                fragment = getSafeModeFragment();
                break;

            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    /**
     * Overridable factories for the child fragments that getFragmentByAction hands out.
     */
    protected Fragment createChangePasswordFragment() {
        return new ChangePasswordFragment();
    }

    protected Fragment createChangeScreenNameFragment() {
        return ChangeScreenNameFragment.newInstance();
    }

    protected Fragment getActivityNotificationSettingsFragment() {
        return new ActivityNotificationSettingsFragment();
    }

    protected Fragment getEmailNotificationSettingFragment() {
        return new EmailNotificationSettingsFragment();
    }

    protected Fragment getBillingHistoryFragment() {
        return new BillingHistoryFragment();
    }

    protected Fragment getBlackListFragment() {
        return new BlackListFragment();
    }

    /**
     * Opens the shared terms/privacy fragment on its terms section; that fragment throws if the
     * server settings give no terms URL.
     */
    protected Fragment getTermsFragment() {
        Fragment fragment;
        fragment = new TermsAndPolicyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TermsAndPolicyFragment.KEY_SECTION, TermsAndPolicyFragment.KEY_TERMS_SECTION);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected void trackClickAction(GATracking.Label label) {
        trackingManager.trackEvent(GATracking.Category.SETTINGS, GATracking.Action.CLICK, label);
    }

    private Fragment getSafeModeFragment() {
        return new SafeModeFragment();
    }

    @Override
    public void bindBannerData(String bannerData) {
        // Writes to the banner view found in initUI, so banner data must not arrive before initUI
        // has run.
        remarketingBanner.bindBannerData(bannerData);
    }

    @Override
    public String getTitle() {
        // Falls back to the generic settings title while the list is current or before any item
        // title has been set.
        if (currentFragment instanceof SettingsListFragment || TextUtils.isEmpty(currentTitle)) {
            return getSettingsTitle();
        } else {
            return currentTitle;
        }
    }

    @Override
    public String getTagForFragment() {
        return TAG;
    }

    public void onEvent(ResetSettingsEvent event) {
        resetChildFragments();
    }

    public void onEvent(DirectionHolder direction) {
        // Only a RIGHT swipe acts, opening the left menu; other directions are ignored.
        switch (direction.getDirection()) {
            case RIGHT:
                openLeftMenu();
                break;

            default:
                break;
        }
    }

    public void onEvent(LogoutEvent event) {
        // After logout the mediator state and the current user are cleared and a version check is
        // started.
        hideActionBarProgress();
        getApplication().getFragmentMediator().resetState();
        getApplication().getUserManager().setCurrentUser((Profile) null);
        getApplication().getNetworkManager().checkVersion();
    }

    public void onServerAction(RemarketingBannerAction action) {
        if (action.getZone() == RemarketingZone.LOGOUT.getZoneName()) {
            getApplication().getNetworkManager().logout();
        }
    }

    @Override
    public boolean onBackPressed() {
        final boolean isHandled;
        // In landscape the base class decides; in portrait with child entries, billing history and
        // terms first get the chance to use back themselves, for example to go back in web
        // history, and the stack is popped only if they decline.
        if (DisplayUtils.isLandscape(getApplication())) {
            isHandled = super.onBackPressed();
        } else if (childFragmentManager.getBackStackEntryCount() != 0) {
            if (currentFragment instanceof BillingHistoryFragment) {
                if (!((BillingHistoryFragment) currentFragment).onBackPressed()) {
                    childFragmentManager.popBackStack();
                }
            } else if (currentFragment instanceof TermsAndPolicyFragment){
                if (!((TermsAndPolicyFragment) currentFragment).onBackPressed()) {
                    childFragmentManager.popBackStack();
                }
            } else {
                childFragmentManager.popBackStack();
            }

            currentFragment = this;
            setTitle(getSettingsTitle());
            // When the fragment was opened straight onto a setting, false is returned so the
            // caller treats back as unhandled.
            isHandled = !isCloseOnBackPressed;
        } else {
            isHandled = super.onBackPressed();
        }

        return isHandled;
    }

    @Override
    public String getLeftMenuItemId() {
        return "SETTINGS";
    }
}
