/*
 * Main screen that hosts content fragments inside a drawer layout and reacts to app-wide bus
 * events. onCreate builds the toolbar and fetches managers from the application. It then attaches
 * itself to the fragment mediator and either restores the saved content fragment by tag or picks a
 * first screen, and sets up the drawer and left menu afterwards. The event bus, mediator listener
 * and back stack listener are registered in onStart and removed in onStop. Push and in-app
 * notification intents are wrapped in a pending runnable that runs only once the activity is
 * resumed and the session is alive. The current content fragment decides which toolbar is shown,
 * the content's top margin and the title.
 */
package com.galbeto.sdk.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.BannerDismissEvent;
import com.galbeto.sdk.event.BooleanHolder;
import com.galbeto.sdk.event.CloseRightDrawerEvent;
import com.galbeto.sdk.event.ContentTitleEvent;
import com.galbeto.sdk.event.CountHolder;
import com.galbeto.sdk.event.CurrentProfileChangedEvent;
import com.galbeto.sdk.event.DrawerState;
import com.galbeto.sdk.event.FacebookUploadEvent;
import com.galbeto.sdk.event.LoginEvent;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.event.MainScreenEvent;
import com.galbeto.sdk.event.NetworkResetEvent;
import com.galbeto.sdk.event.NotificationHolder;
import com.galbeto.sdk.event.PendingNotificationHolder;
import com.galbeto.sdk.event.TitleRefreshEvent;
import com.galbeto.sdk.event.VisibilityHolder;
import com.galbeto.sdk.state.instance.ConnectionEvent;
import com.galbeto.sdk.state.instance.NotificationEvent;
import com.galbeto.sdk.state.instance.ProfileUpdateEvent;
import com.galbeto.sdk.event.navigation.ShowActivitiesEvent;
import com.galbeto.sdk.manager.AnimationManager;
import com.galbeto.sdk.manager.AppPreferences;
import com.galbeto.sdk.manager.BillingManager;
import com.galbeto.sdk.manager.NetworkManager;
import com.galbeto.sdk.manager.SideMenuPresenter;
import com.galbeto.sdk.manager.TrackingManager;
import com.galbeto.sdk.ui.FragmentMediator;
import com.galbeto.sdk.ui.FragmentSelectionListener;
import com.galbeto.sdk.ui.dialog.DialogCallback;
import com.galbeto.sdk.ui.dialog.DialogType;
import com.galbeto.sdk.ui.fragment.BaseBottomMenuFragment;
import com.galbeto.sdk.ui.fragment.BaseContentFragment;
import com.galbeto.sdk.ui.widget.UserRoundedPhoto;
import com.galbeto.sdk.ui.widget2.ActionBarItem;
import com.galbeto.sdk.util.ViewUtils;

import java.util.Arrays;
import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public class MainActivity extends BaseActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Log tag; PushIntentRunnable reads this field directly when it logs.
     */
    String TAG = MainActivity.class.getSimpleName();

    /**
     * Bundle key for the content fragment's tag, written in onSaveInstanceState and read in
     * onCreate to find the same fragment again after recreation.
     */
    private final String EXTRA_CURRENT_CONTENT_FRAGMENT_TAG = "current_content_fragment_tag";

    protected TrackingManager analyticsManager;
    protected AnimationManager animationManager;
    protected FragmentMediator fragmentMediator;
    protected NetworkManager networkManager;
    protected SideMenuPresenter mainMenuManager;

    protected DrawerLayout drawerLayout;

    protected Toolbar toolbar;
    private Toolbar defaultToolbar;
    private View contentRoot;

    protected TextView actionbarCounter;
    protected UserRoundedPhoto userPhoto;

    /**
     * Package-private so the helper listeners in this package can read it; set through
     * setCurrentContentFragment and used for menu selection, title, toolbar choice and back
     * handling.
     */
    BaseContentFragment currentContentFragment;
    private BaseBottomMenuFragment currentBottomFragment;

    protected AppPreferences preferenceManager;

    /**
     * Holds at most one deferred notification action; a newer intent overwrites one that has not
     * run yet, and tryShowPendingNotification clears it after running it.
     */
    private Runnable pendingNotificationRunnable;

    /**
     * Each entry is matched as a substring of Build.MODEL in onCreate; the first match switches
     * the content container to a software layer.
     */
    private List<String> devicesWithoutHardwareAcceleration = Arrays.asList("GT-I9300",
            "Samsung Galaxy S3");

    private BillingManager paymentManager;

    /**
     * The listeners are built once here, so onStart adds and onStop removes the very same
     * instances; the back stack listener reads currentContentFragment when it fires, not when it
     * is created.
     */
    public MainActivity() {
        menuClickListener = new MenuClickListener(this);
        backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                mainMenuManager.onFragmentSelected(currentContentFragment);
            }
        };

        fragmentChangedListener = new MainMenuFragmentListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, including the lookups in
        // initActionBar and initNavigationDrawer.
        setContentView(LayoutIds.activity_main);
        contentRoot = findViewById(ViewIds.content_container);

        initActionBar();
        initManagers();
        // The mediator is attached before showFirstFragment runs, because that path calls into the
        // mediator to open the auth activity or the first screen.
        fragmentMediator = application.getFragmentMediator();
        fragmentMediator.attachActivity(this);
        application.getNotificationPopupManager().setActivity(this);

        // With saved state the fragment manager has already re-added the fragment, so it is only
        // looked up by its saved tag; if no tag was saved, currentContentFragment stays null and
        // no first screen is chosen.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_CURRENT_CONTENT_FRAGMENT_TAG)) {
                String fragmentTag = savedInstanceState
                        .getString(EXTRA_CURRENT_CONTENT_FRAGMENT_TAG);
                currentContentFragment = (BaseContentFragment) getSupportFragmentManager()
                        .findFragmentByTag(fragmentTag);
            }
        }

        else if (currentContentFragment == null) {
            showFirstFragment();
        }
        // Must run before initLeftMenu, which hands drawerLayout to the menu presenter.
        initNavigationDrawer();

        if (application.getNetworkManager().isLoggedIn()) {
            initLeftMenu();
        }

        initProgressView();

        // The initial dialog is offered only on a fresh start by a logged-in user, never after
        // recreation from saved state.
        if (savedInstanceState == null && application.getNetworkManager().isLoggedIn())
            showInitialDialog();

        // Stops at the first matching model, since one match is enough to switch the layer type.
        for (String unlucky : devicesWithoutHardwareAcceleration) {
            if (android.os.Build.MODEL.contains(unlucky)) {
                findViewById(ViewIds.content_container).setLayerType(
                        View.LAYER_TYPE_SOFTWARE, null);
                break;
            }
        }
    }

    /**
     * True when the launching intent carries either the push key "type" or the in-app key
     * "notification_action", the same keys tryProcessPushIntent and tryProcessInAppNotification
     * check.
     */
    protected boolean hasNotificaionEvent() {
        Intent intent = getIntent();
        return intent != null
                && intent.getExtras() != null
                && (intent.getExtras().containsKey("notification_action")
                        || intent.getExtras().containsKey("type"));
    }

    /**
     * A logged-out user goes to the auth activity unless the app was launched from a notification;
     * in that case the default screen is shown and the notification intent is handled later in
     * onResume.
     */
    protected void showFirstFragment() {
        if (!application.getNetworkManager().isLoggedIn() && !hasNotificaionEvent())
            fragmentMediator.startAuthActivity();
        else
            showDefaultFirstScreen();
    }

    /** Override method to show diffirerent starting fragment. */
    public void showDefaultFirstScreen() {
        fragmentMediator.showSearchFragment();
    }

    /**
     * Shows at most one dialog: the info confirmation takes precedence over the review prompt. It
     * returns early if either dialog is already showing, so repeated calls do not stack them.
     */
    protected void showInitialDialog() {
        if (isInitialDialogShown()) {
            return;
        }

        // The one-shot new-registration flag is turned into the confirmation flag, so later starts
        // see only the confirmation flag until something else clears it.
        if (preferenceManager.isNewRegistration()) {
            preferenceManager.setUserInfoNeedToConfirm(true);
            preferenceManager.setNewRegistration(false);
        }

        if (preferenceManager.isUserInfoNeedToConfirm()) {
            Profile profile = application.getUserManager().getCurrentUser();

            getDialogHelper().showInfoConfirmDialog(profile);
        } else if (application.getRateTheAppPopupManager().shouldShowFirstPrompt()) {
            getDialogHelper().showReviewDialog(DialogType.LOGIN);
        }
    }

    /**
     * Checks the two dialog tags used by showInitialDialog.
     */
    private boolean isInitialDialogShown() {
        return getDialogHelper().isDialogShowing("ReviewDialog")
                || getDialogHelper().isDialogShowing("dialog_info_confirm");
    }

    /**
     * Must run before anything that reads these fields; the billing manager is bound to this
     * activity here and receives results for request code 99 in onActivityResult.
     */
    protected void initManagers() {
        preferenceManager = application.getPreferencesManager();
        mainMenuManager = application.getLeftMenuManager();
        networkManager = application.getNetworkManager();
        analyticsManager = application.getTrackingManager();
        animationManager = application.getAnimationManager();
        paymentManager = application.getActiveUserManager();
        paymentManager.bindBillingService(this);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_main;
    }

    @Override
    protected void onRestoreInstanceState(android.os.Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreMenu(savedInstanceState);
    }

    /**
     * The bundle is not read; the menu is refreshed only when the presenter reports it open.
     */
    protected void restoreMenu(Bundle savedInstanceState) {
        if (mainMenuManager.isMenuOpen()) {
            mainMenuManager.refreshMenu();
        }
    }

    /**
     * The default toolbar becomes the support action bar with a custom view and zero content
     * insets; the toolbar field starts as this toolbar and may later be swapped by
     * setCurrentContentFragment.
     */
    protected void initActionBar() {
        defaultToolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(defaultToolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(LayoutIds.action_bar_custom_view);
        defaultToolbar.setContentInsetsAbsolute(0, 0);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        defaultToolbar.findViewById(ViewIds.menu_button).setOnClickListener(getMenuClickListener());
        ViewGroup actionBarContainer = (ViewGroup) defaultToolbar
                .findViewById(ViewIds.action_bar_container);
        application.getAnimationManager().animateActivity(actionBarContainer, this);
        actionbarCounter = (TextView) defaultToolbar.findViewById(ViewIds.activity_counter);

        hideActionBarProgress();
        toolbar = defaultToolbar;
    }

    /**
     * Menu setup runs only while resumed, but the drawer is unlocked either way so it can be
     * opened after login.
     */
    public void onEvent(LoginEvent event) {
        if (isActivityResumed()) {
            initLeftMenu();
            mainMenuManager.onFragmentSelected(getCurrentContentFragment());
        }
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, 3);
        }
    }

    /**
     * Locks the drawer closed, the same state initNavigationDrawer sets for a logged-out user.
     */
    public void onEvent(LogoutEvent event) {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, 3);
        }
    }

    /**
     * setIntent(null) keeps onResume from handling the same intent again. If the intent has both
     * keys and the push runnable could not run yet, the in-app runnable built next replaces it.
     */
    public void tryProcessPushIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null
                && intent.getExtras().containsKey("type")) {
            pendingNotificationRunnable = new PushIntentRunnable(this, intent);
            tryShowPendingNotification();
            setIntent(null);
        }
        tryProcessInAppNotification(intent);
    }

    /**
     * Same pattern as the push path: wrap the intent, try to run it now, then drop it as the
     * activity's intent.
     */
    public void tryProcessInAppNotification(Intent intent) {
        if (intent != null && intent.getExtras() != null
                && intent.getExtras().containsKey("notification_action")) {
            pendingNotificationRunnable = new NotificationActionRunnable(this, intent);
            tryShowPendingNotification();
            setIntent(null);
        }
    }

    /**
     * Re-selects the current fragment in the menu, handles any intent that launched or was set on
     * the activity, then retries a runnable that was deferred earlier, for example because the
     * session was not alive yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        application.setActive(true);
        if (currentContentFragment != null && mainMenuManager != null) {
            mainMenuManager.onFragmentSelected(currentContentFragment);
        }

        Intent intent = getIntent();
        if (intent != null) {
            tryProcessPushIntent(intent);
        }
        tryShowPendingNotification();
    }

    /**
     * All three conditions must hold; if any fails, the runnable stays stored for the next
     * attempt. Clearing it after run makes each pending action run only once.
     */
    private void tryShowPendingNotification() {
        if (isActivityResumed() && pendingNotificationRunnable != null
                && application.getNetworkManager().getSession().isAlive()) {
            pendingNotificationRunnable.run();
            pendingNotificationRunnable = null;
        }
    }

    /**
     * The tag is stored before calling super so it ends up in the bundle that onCreate receives on
     * recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (currentContentFragment != null) {
            outState.putString(EXTRA_CURRENT_CONTENT_FRAGMENT_TAG, currentContentFragment.getTag());
        }
        super.onSaveInstanceState(outState);
    }

    protected View.OnClickListener menuClickListener;

    protected View.OnClickListener getMenuClickListener() {
        return menuClickListener;
    }

    /**
     * Fades the current toolbar to alpha 1 or 0. Fragments with no back stack switch instantly,
     * duration 0; all others animate over 500 ms. The listener is given the target visibility.
     */
    protected void setActionBarVisibility(final boolean visible) {
        final float toAlpha = visible ? 1 : 0;
        int duration = fragmentMediator.isNoBackStackFragment(currentContentFragment) ? 0 : 500;
        toolbar.animate().setDuration(duration).alpha(toAlpha)
                .setListener(new ToolbarVisibilityListener(this, visible)).start();
    }

    /**
     * Logged-out users get the drawer locked closed; a later LoginEvent unlocks it.
     */
    public void initNavigationDrawer() {
        drawerLayout = (DrawerLayout) findViewById(ViewIds.activity_main_root);

        drawerLayout.setDrawerShadow(AppDrawables.main_menu_shadow, Gravity.START);

        if (!application.getNetworkManager().isLoggedIn()) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, 3);
        }

        // The toggle only forwards the settled open and closed callbacks to the overridable hooks
        // below.
        drawerLayout.setDrawerListener(new ActionBarDrawerToggle(application.getFragmentMediator()
                .getActivity(), drawerLayout, StringResourceIds.drawer_open,
                StringResourceIds.drawer_close) {

            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View drawerView) {
                onDrawerLayoutClosed(drawerView);
            }

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                onDrawerLayoutOpened(drawerView);
            }
        });

        // Ordering note: this runs after the listener is set.
        drawerLayout.setFocusableInTouchMode(false);
    }

    protected int getHomeIconResourceId() {
        return AppDrawables.ic_actionbar_menu;
    }

    /**
     * Restores the content title and broadcasts the new drawer state on the bus.
     */
    protected void onDrawerLayoutClosed(View drawerView) {
        setCurrentContentTitle();
        application.getEventBus().post(new DrawerState(drawerLayout, drawerView));
    }

    /**
     * Shows the app name while a drawer is open. If the left drawer is visible, a close task is
     * posted; otherwise a menu refresh task is posted. Both go through drawerView's message queue
     * and run after this callback returns.
     */
    protected void onDrawerLayoutOpened(View drawerView) {
        setApplicationTitle();
        supportInvalidateOptionsMenu();
        if (drawerLayout.isDrawerVisible(Gravity.LEFT)) {
            drawerView.post(new DrawerCloseTask(this));
        } else {
            drawerView.post(new MainMenuRefreshTask(this));
        }
        application.getEventBus().post(new DrawerState(drawerLayout, drawerView));
    }

    protected void setApplicationTitle() {
        setActionBarTitle(getString(StringResourceIds.app_name));
    }

    /**
     * The title is refreshed only when a content fragment exists, but the options menu is
     * invalidated either way.
     */
    protected void setCurrentContentTitle() {
        if (currentContentFragment != null) {
            refreshTitle();
        }
        supportInvalidateOptionsMenu();
    }

    /**
     * No-op without a content fragment; otherwise the text is applied to the fragment's title view
     * through an animation manager transition.
     */
    public void setActionBarTitle(String title) {
        if (currentContentFragment != null) {
            ActionBarItem aba = new ActionBarItem(currentContentFragment.getActionBarTitleView(),
                    title);
            animationManager.setTransition(aba);
        }
    }

    /**
     * Requires the fragment to be added, so its action bar container is not read from a detached
     * fragment; with no container nothing changes.
     */
    protected void refreshTitle() {
        ActionBarItem aba = null;
        if (currentContentFragment != null && currentContentFragment.isAdded()) {
            aba = currentContentFragment.getActionBarContainer();
        }

        if (aba != null) {
            animationManager.setTransition(aba);
        }
    }

    /**
     * Needs drawerLayout already set by initNavigationDrawer.
     */
    protected void initLeftMenu() {
        mainMenuManager.attachDrawerLayout(drawerLayout);
        if (getCurrentContentFragment() != null) {
            mainMenuManager.onFragmentSelected(getCurrentContentFragment());
        }
    }

    public void onEvent(CurrentProfileChangedEvent event) {
        if (userPhoto != null) {
            userPhoto.setProfile(application.getUserManager().getCurrentUser());
        }
    }

    /**
     * New intents are handled only while logged in: the profile is reloaded and the intent is
     * passed on directly, since super.onNewIntent does not replace getIntent().
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (application.getNetworkManager().isLoggedIn()) {
            application.getNetworkManager().loadProfile(false);
            tryProcessPushIntent(intent);
        }
    }

    private FragmentManager.OnBackStackChangedListener backStackListener;
    private FragmentSelectionListener fragmentChangedListener;

    /**
     * The bus is registered here, in onStart, because this class empties the base resume and pause
     * hooks; registerEventBusOnResume is called on super so the base version still runs.
     * CountHolder is registered in a separate call. The mediator and back stack listeners added
     * here are removed in onStop.
     */
    @Override
    protected void onStart() {
        super.registerEventBusOnResume();
        application.getNotificationPopupManager().setActivity(this);
        application
                .getEventBus()
                .register(
                        this,
                        PendingNotificationHolder.class,
                        NotificationHolder.class,
                        ConnectionEvent.class,
                        ProfileUpdateEvent.class,
                        ShowActivitiesEvent.class,
                        NotificationEvent.class,
                        NetworkResetEvent.class,
                        FacebookUploadEvent.class,
                        BannerDismissEvent.class,
                        LoginEvent.class,
                        LogoutEvent.class,
                        MainScreenEvent.class,
                        CurrentProfileChangedEvent.class,
                        ContentTitleEvent.class,
                        TitleRefreshEvent.class,
                        VisibilityHolder.class,
                        BooleanHolder.class,
                        CloseRightDrawerEvent.class);
        application.getEventBus().register(this, CountHolder.class);

        fragmentMediator.toggleFragmentListener(fragmentChangedListener);
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

        super.onStart();
        application.getPhotoUploadManager().onResume();
    }

    /**
     * The photo upload manager sees every result; only request code 99 is passed on to the billing
     * manager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        application.getPhotoUploadManager().handleActivityResult(requestCode, resultCode, data);
        if (requestCode == 99) {
            paymentManager.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Undoes onStart: server actions and bus subscriptions are dropped, listeners removed, the app
     * marked inactive and the popup manager detached from this activity.
     */
    @Override
    protected void onStop() {
        application.getNetworkManager().unregisterAllServerActions(this);
        application.getEventBus().unregister(this);
        fragmentMediator.removeFragmentListener(fragmentChangedListener);
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        application.setActive(false);
        ((DatingApplication) getApplication()).getNotificationPopupManager().setActivity(null);
        super.onStop();
        application.getPhotoUploadManager().onPause();
    }

    public FragmentMediator getFragmentMediator() {
        return fragmentMediator;
    }

    /**
     * contentFragment must not be null, since hasCustomToolbar is called on it. A custom toolbar
     * hides the default one as INVISIBLE, which keeps its layout space. With a translucent status
     * bar on Lollipop and later, the toolbar grows by the status bar height and is padded down by
     * it; for a bar of 56 and a status bar of 24, the height becomes 80 with top padding 24.
     * Heights are assigned rather than added, so repeated calls do not accumulate.
     */
    public void setCurrentContentFragment(BaseContentFragment contentFragment) {
        currentContentFragment = contentFragment;

        setActionBarDummyVisible(!fragmentMediator.isNoBackStackFragment(contentFragment));

        if (contentFragment.hasCustomToolbar()) {
            toolbar = contentFragment.getCustomToolbar();
            defaultToolbar.setVisibility(View.INVISIBLE);
        } else {
            toolbar = defaultToolbar;
            defaultToolbar.setVisibility(View.VISIBLE);
        }

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (hasTranslucentStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int statusBarHeight = ViewUtils.getStatusBarHeight(this);
                toolbar.getLayoutParams().height = ViewUtils.getActionBarHeight(this)
                        + statusBarHeight;
                toolbar.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    public BaseContentFragment getCurrentContentFragment() {
        return currentContentFragment;
    }

    /**
     * The fragment is stored only if the mediator recognises its class as a bottom menu fragment;
     * otherwise the previous one is kept.
     */
    public void setCurrentBottomMenuFragment(BaseBottomMenuFragment currentBottomFragment) {
        if (getFragmentMediator().isBottomMenuFragmentClass(currentBottomFragment.getClass())) {
            this.currentBottomFragment = currentBottomFragment;
        }
    }

    public BaseBottomMenuFragment getCurrentBottomMenuFragment() {
        return currentBottomFragment;
    }

    /**
     * Delivered on the main thread; reschedules the repeating alarm and queues the notification in
     * the popup manager.
     */
    public void onEventMainThread(PendingNotificationHolder holder) {
        application.scheduleRepeatingAlarm();
        ((DatingApplication) getApplication()).getNotificationPopupManager()
                .addNotification(holder.getPendingNotification());
    }

    public void onEvent(BannerDismissEvent event) {
        drawerLayout.closeDrawers();
    }

    public void onEvent(NetworkResetEvent event) {
        application.getNetworkManager().loadProfile(false);
    }

    /**
     * After the mediator handles the notification, the posted BannerDismissEvent closes the
     * drawers through onEvent(BannerDismissEvent).
     */
    public void onEvent(NotificationHolder holder) {
        fragmentMediator.handleNotification(holder.getNotification(), true);
        application.getEventBus().post(new BannerDismissEvent());
    }

    /**
     * Synchronized, and acts only on an actual change, so repeated calls with the same value do
     * not walk the view tree again.
     */
    @Override
    protected synchronized void setActivityEnabled(boolean isEnabled) {
        if (isActivityEnabled != isEnabled) {
            isActivityEnabled = isEnabled;
            if (contentRoot != null) {
                ViewUtils.setEnabledRecursive((ViewGroup) contentRoot, isEnabled);
            }
        }
    }

    /**
     * This handler and the next three only switch the mediator to a fixed screen for their event
     * type.
     */
    public void onEvent(ConnectionEvent event) {
        fragmentMediator.showSearchFragment();
    }

    public void onEvent(ProfileUpdateEvent event) {
        fragmentMediator.showPrivateChats();
    }

    public void onEvent(ShowActivitiesEvent event) {
        fragmentMediator.showActivities();
    }

    public void onEvent(NotificationEvent event) {
        fragmentMediator.showFavorites();
    }

    /**
     * Reloads the profile and shows a dialog with only the success text, with no title and no
     * callback.
     */
    public void onEvent(FacebookUploadEvent event) {
        application.getNetworkManager().loadProfile(false);
        getDialogHelper().showContractDialog((String) null, (DialogCallback) null,
                application.getString(StringResourceIds.facebook_upload_success));
    }

    public void onEvent(TitleRefreshEvent event) {
        setCurrentContentTitle();
    }

    public void onEvent(BooleanHolder event) {
        setActionBarVisibility(event.isEnabled());
    }

    /**
     * Runs after super.onDestroy and walks the root view to release drawables.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindDrawables(findViewById(ViewIds.activity_main_root));
    }

    /**
     * Detaches each background's callback and empties every ViewGroup after recursing into its
     * children, so the child indices stay stable during the loop. AdapterView is skipped because
     * its removeAllViews throws UnsupportedOperationException.
     */
    private void unbindDrawables(View view) {
        if (view != null) {
            if (view.getBackground() != null) {
                view.getBackground().setCallback(null);
            }
            if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    unbindDrawables(((ViewGroup) view).getChildAt(i));
                }
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    public void onEvent(CloseRightDrawerEvent event) {
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * An open left menu consumes back by refreshing the menu. Otherwise the content fragment gets
     * the first chance, and the default back handling runs only when there is no fragment or the
     * fragment does not consume the press.
     */
    @Override
    public void onBackPressed() {
        if (isLeftMenuOpened()) {
            mainMenuManager.refreshMenu();
        } else if (currentContentFragment == null || !currentContentFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    protected boolean isLeftMenuOpened() {
        return mainMenuManager.isMenuOpen();
    }

    /**
     * Left empty so the base class does not register or unregister the bus on resume and pause;
     * the subscriptions live from onStart to onStop.
     */
    @Override
    protected void unregisterEventBusOnPause() {
    }

    @Override
    protected void registerEventBusOnResume() {
    }

    protected boolean hasIndeterminatedProgressFeature() {
        return false;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public void onEvent(ContentTitleEvent event) {
        setCurrentContentTitle();
    }

    /**
     * A positive top margin on the drawer layout counts as reserved space for the action bar.
     */
    protected boolean isActionBarDummyExists() {
        int margin = ((FrameLayout.LayoutParams) drawerLayout.getLayoutParams()).topMargin;
        return margin > 0;
    }

    /**
     * Sets the content root's top margin to the full bar height when visible, and to 0 when
     * hidden.
     */
    protected void setActionBarDummyVisible(boolean visible) {
        if (contentRoot != null) {
            int actionBarHeight = getDummyViewHeight();
            actionBarHeight = !visible ? 0 : actionBarHeight;
            getMarginLayoutParams(contentRoot).topMargin = actionBarHeight;
        }
    }

    /**
     * Action bar height, plus the status bar height with a translucent status bar on Lollipop and
     * later; for example 56 + 24 = 80.
     */
    protected int getDummyViewHeight() {
        int actionBarHeight = ViewUtils.getActionBarHeight(this);
        if (hasTranslucentStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBarHeight += ViewUtils.getStatusBarHeight(this);
        }
        return actionBarHeight;
    }

    protected ViewGroup.MarginLayoutParams getMarginLayoutParams(View rootView) {
        return (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
    }

    public void onEvent(VisibilityHolder event) {
        if (application.getTutorialManager().isVisible()) {
            application.getTutorialManager().hide();
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Declared final, so subclasses change the display through refreshActionBarIndicator instead.
     */
    public final void onEvent(CountHolder countEvent) {
        refreshActionBarIndicator(countEvent.getCount());
    }

    /**
     * A count of 0 hides the counter as INVISIBLE, which keeps its space; a count of 3 shows the
     * text "3".
     */
    protected void refreshActionBarIndicator(int count) {
        if (actionbarCounter != null) {
            actionbarCounter.setText(String.valueOf(count));
            actionbarCounter.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

}
