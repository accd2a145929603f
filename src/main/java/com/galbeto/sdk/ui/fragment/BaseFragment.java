/*
 * Common base for the app's fragments. It resolves the application object on attach, locks or
 * unlocks the right-hand drawer, and tracks whether action-bar progress is shown and whether the
 * window is enabled. Progress is shown and hidden by posting ProgressController events on the
 * application event bus. Both flags are saved in instance state, restored in init, and on onStart
 * the progress is shown again if it was showing. The code relies on onAttach setting the
 * application and mediator, then onActivityCreated setting activity, preferences, restored flags
 * and drawerLayout; many members use those fields directly.
 */
package com.galbeto.sdk.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.ViewGroup;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.ChatListEvent;
import com.galbeto.sdk.event.FinalFlagHolder;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.manager.AppPreferences;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.DialogHelper;
import com.galbeto.sdk.ui.FragmentMediator;
import com.galbeto.sdk.ui.activity.BaseActivity;
import com.galbeto.sdk.util.ViewUtils;

public abstract class BaseFragment extends Fragment {
    private final String TAG = getClass().getSimpleName();

    private static final String ACTIVITY_STATUS = "ACTIVITY_STATUS";
    private static final String PROGRESS_STATUS = "PROGRESS_STATUS";

    protected boolean isProgressShown;
    /**
     * Starts true. When false, onPrepareOptionsMenu disables every menu item, and
     * setActivityEnabled has disabled all window views.
     */
    private boolean isActivityEnabled = true;

    protected BaseActivity activity;
    protected AppPreferences preferenceManager;

    private DatingApplication application;
    public DrawerLayout drawerLayout;
    public FragmentMediator fragmentMediator;

    public abstract String getTagForFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs from onActivityCreated and needs the application field already set by onAttach.
     */
    protected void init(Bundle savedInstanceState){
        activity = (BaseActivity) getActivity();
        preferenceManager = application.getPreferencesManager();
        checkState(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initApplication();
        fragmentMediator = getApplication().getFragmentMediator();
    }

    /**
     * Fetches the application lazily when onAttach has not set it yet; this still needs an
     * attached activity.
     */
    public DatingApplication getApplication(){
        if (application==null){
            initApplication();
        }
        return application;
    }

    private void initApplication(){
        application = (DatingApplication)getActivity().getApplication();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init(savedInstanceState);
        initRightMenu();
    }

    protected void initRightMenu(){
        // The host activity must contain the activity_main_root DrawerLayout. The right drawer
        // stays locked closed unless a subclass overrides hasRightDrawerMenu.
        drawerLayout = (DrawerLayout) getActivity().findViewById(ViewIds.activity_main_root);
        if (hasRightDrawerMenu()){
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        }
    }

    public void closeRightMenu(){
        drawerLayout.closeDrawer(Gravity.RIGHT);
        // After closing, posts FinalFlagHolder(false) for bus subscribers.
        application.getEventBus().post(new FinalFlagHolder(false));
    }

    public void openRightMenu(){
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    public void openLeftMenu(){
        drawerLayout.openDrawer(Gravity.LEFT);

        getApplication().getTrackingManager().trackEvent(GATracking.Category.LEFT_MENU, GATracking.Action.SWIPE, GATracking.Label.MENU_OPEN);
    }

    protected boolean isRightMenuOpened(){
        return drawerLayout.isDrawerOpen(Gravity.RIGHT);
    }

    @Override
    public void onStart() {
        // Runs before super.onStart so progress restored from saved state is shown again as the
        // fragment starts.
        checkProgressStatus();
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        application.getEventBus().register(this, ChatListEvent.class);
    }

    public boolean hasRightDrawerMenu(){
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        application.getEventBus().unregister(this, ChatListEvent.class);
    }

    private void checkState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Missing keys read as false.
            isActivityEnabled = savedInstanceState.getBoolean(ACTIVITY_STATUS);
            isProgressShown = savedInstanceState.getBoolean(PROGRESS_STATUS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(ACTIVITY_STATUS, isActivityEnabled);
        outState.putBoolean(PROGRESS_STATUS, isProgressShown);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The loop runs again after setActivityEnabled calls supportInvalidateOptionsMenu, so
        // items follow the flag.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setEnabled(isActivityEnabled);
        }
        super.onPrepareOptionsMenu(menu);
    }

    private void checkProgressStatus() {
        if ( isProgressShown ) {
            // Example: restored state has progress shown and enabled false. Forcing the flag to
            // true makes showActionBarProgress(false) differ from it, so setActivityEnabled
            // disables the recreated views. Without this, the guard would skip and the views would
            // stay enabled.
            final boolean savedEnabled = isActivityEnabled;
            isActivityEnabled = true;
            showActionBarProgress(savedEnabled);
        }
    }

    /**
     * The argument picks the enabled or disabled progress event and then sets the window's enabled
     * state to match.
     */
    public void showActionBarProgress(boolean setActivityEnabled) {
        if(setActivityEnabled){
            application.getEventBus().post(ProgressController.showProgressEnabled());
        } else {
            application.getEventBus().post(ProgressController.showProgressDisabled());
        }

        isProgressShown = true;
        setActivityEnabled(setActivityEnabled);
    }

    /**
     * Leaves isActivityEnabled as it is; views disabled by showActionBarProgress(false) stay
     * disabled until setActivityEnabled(true).
     */
    public void hideActionBarProgress() {
        application.getEventBus().post(ProgressController.hideProgress());

        isProgressShown = false;
    }

    protected void setActivityEnabled(final boolean isEnabled) {
        // The guard skips the recursive view walk when the state does not change.
        if (isActivityEnabled != isEnabled) {
            isActivityEnabled = isEnabled;
            ViewGroup content =
                    (ViewGroup)activity.getWindow().getDecorView().findViewById(android.R.id.content).getRootView();
            ViewUtils.setEnabledRecursive(content, isEnabled);
            activity.supportInvalidateOptionsMenu();
        }
    }

    protected FragmentTransaction getAnimatedTransaction(Fragment oldFragment, Fragment newFragment) {

        // Builds on the child fragment manager.
        return getAnimatedTransaction(getChildFragmentManager().beginTransaction(), oldFragment, newFragment);
    }

    protected FragmentTransaction getAnimatedTransaction(FragmentTransaction transaction, Fragment oldFragment,
            Fragment newFragment) {
        // The same pair serves enter/exit and pop animations. The new fragment is shown and the
        // old one hidden, so both must already be added. Null arguments are skipped, and the
        // caller commits.
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        if (newFragment != null) {
            transaction.show(newFragment);
        }
        if (oldFragment != null) {
            transaction.hide(oldFragment);
        }
        return transaction;
    }

    public FragmentMediator getFragmentMediator() {
        if(fragmentMediator == null) {
            fragmentMediator = getApplication().getFragmentMediator();
        }
        return fragmentMediator;
    }

    public DialogHelper getDialogHelper() {
        // Reads the application field directly, so it is valid only after onAttach.
        return application.getDialogHelper();
    }

    /**
     * Returns false to mean the back press was not consumed.
     */
    public boolean onBackPressed(){
        return false;
    }

    public String getTitle(){
        return getString(StringResourceIds.app_name);
    }

    public int getActionBarTitleView(){
        return com.galbeto.sdk.LayoutIds.action_bar_title;
    }

    public boolean isOwnActionBarTitle(){
        return false;
    }
}
