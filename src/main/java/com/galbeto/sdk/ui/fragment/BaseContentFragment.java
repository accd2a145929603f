/*
 * Base fragment for screens shown in the main content area. It inflates a shared base layout,
 * injects each subclass's own layout into a stub, registers itself with the host MainActivity as
 * the current content fragment, and makes sure a user is logged in. The login check runs from
 * onActivityCreated unless a version check is in progress. In that case it runs from
 * onServerAction once the VersionCheckAction reports a valid app version. Event-bus subscriptions
 * hold only between onResume and onPause, and the version-check listener only between onStart and
 * onStop. Subclasses add menu items through createOptionsMenu, which is skipped while the left
 * menu is open.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.AuthFailedEvent;
import com.galbeto.sdk.event.ContentFragmentResumedEvent;
import com.galbeto.sdk.event.DrawerState;
import com.galbeto.sdk.event.PendingLoginEvent;
import com.galbeto.sdk.event.PendingNotificationHolder;
import com.galbeto.sdk.event.UserInfoReceivedEvent;
import com.galbeto.sdk.manager.NetworkManager;
import com.galbeto.sdk.ui.activity.BaseActivity;
import com.galbeto.sdk.ui.activity.MainActivity;
import com.galbeto.sdk.ui.widget2.ActionBarItem;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.actions.VersionCheckAction;
import tn.phoenix.api.models.data.profile.Profile;

public abstract class BaseContentFragment extends BaseFragment {

    /**
     * Bundle key under which the current user's profile is parcelled into saved state and read
     * back in restoreState.
     */
    private static final String EXTRAS_CURRENT_USER_KEY = "current_user_key";

    protected FragmentManager fragmentManager;
    protected MainActivity mainActivity;

    /**
     * Replaces the base_content_pane stub of the inflated base layout with the given layout, so it
     * needs getView() to exist. A ViewStub leaves the hierarchy once inflated, so this can be
     * called only once per view.
     */
    protected final void injectViewById(int layoutId) {
        ViewStub stub = (ViewStub)getView().findViewById(ViewIds.base_content_pane);
        stub.setLayoutResource(layoutId);
        stub.inflate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child manager keeps nested fragments owned by this fragment rather than by the
        // activity.
        fragmentManager = getChildFragmentManager();
        // Posts through the application field, which BaseFragment sets in onAttach; that callback
        // comes before onCreate.
        hideActionBarProgress();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps a copy of the profile so restoreState can put it back if the user manager has lost
        // it after recreation.
        Profile user = getApplication().getUserManager().getCurrentUser();
        if (user != null){
            outState.putParcelable(EXTRAS_CURRENT_USER_KEY, user);
        }
        super.onSaveInstanceState(outState);
    }

    
    @Override
    public String getTagForFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_base, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // The cast to MainActivity needs that activity as host; any other host throws
        // ClassCastException here.
        activity = (BaseActivity)getActivity();
        mainActivity = (MainActivity)activity;
        if (needSetFragmentAsCurrentContent()){
            mainActivity.setCurrentContentFragment(this);
            // While a version check runs, the login check is left to onServerAction, which calls
            // checkLogin only if the version proves valid.
            if (!getApplication().getNetworkManager().isVersionCheckInProgress()) {
                checkLogin();
            }
        }
        restoreState(savedInstanceState);
        ViewGroup root = (ViewGroup) getView().findViewById(ViewIds.rootView);
        // The rootView id is optional in injected layouts; long presses go to
        // BaseContentLongClickListener only when it exists.
        if (root != null) {
            root.setLongClickable(true);
            root.setOnLongClickListener(longClickListener);
        }
    }

    /**
     * Subclasses return false to opt out of being the current content fragment. That also skips
     * the ContentFragmentResumedEvent, the login checks and the push-intent processing.
     */
    protected boolean needSetFragmentAsCurrentContent() {
        return true;
    }

    protected void restoreState(Bundle savedInstanceState) {
        Profile user = getApplication().getUserManager().getCurrentUser();

        // The saved profile is applied only when the user manager has none, so a profile loaded
        // since then is never overwritten.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRAS_CURRENT_USER_KEY) && user == null) {
            Profile parcelUser = savedInstanceState.getParcelable(EXTRAS_CURRENT_USER_KEY);
            getApplication().getUserManager().setCurrentUser(parcelUser);
        }

    }

    
    @Override
    public void onResume() {
        super.onResume();

        // Repeated on every resume so a fragment brought back from the back stack becomes current
        // again.
        if (needSetFragmentAsCurrentContent()){
            mainActivity.setCurrentContentFragment(this);
            getApplication().getEventBus().post(new ContentFragmentResumedEvent());
        }
        
        // Must list the same classes as the unregister call in onPause. The bus delivers each
        // class to the matching onEvent overload.
        getApplication().getEventBus().register(this, UserInfoReceivedEvent.class, AuthFailedEvent.class, PendingNotificationHolder.class, DrawerState.class);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        
        getApplication().getEventBus().unregister(this, UserInfoReceivedEvent.class, AuthFailedEvent.class, PendingNotificationHolder.class, DrawerState.class);
    }

    /**
     * Closes the progress dialog opened by showConnectionDialog; both use the "Connection" key.
     */
    public void onEvent(UserInfoReceivedEvent event) {
        getDialogHelper().dismissProgress( "Connection" );
        hideActionBarProgress();
        
        if (needSetFragmentAsCurrentContent()) {
	        checkForPushIntent();
        }
    }
    
    public void onEvent(AuthFailedEvent event) {
    	getDialogHelper().showGenericError();
    }
    
    protected void showConnectionDialog() {
        getDialogHelper().showProgress( "Connection", getString(StringResourceIds.notification_connecting) );
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any earlier registration of this fragment is removed before it is added again.
        getApplication().getNetworkManager().unregisterServerAction(this, VersionCheckAction.class);
        getApplication().getNetworkManager().registerServerAction(this, VersionCheckAction.class);
    }
    
    @Override
    public void onStop() {
        super.onStop();
        getApplication().getNetworkManager().unregisterServerAction(this, VersionCheckAction.class);
    }

    protected void checkLogin() {
        NetworkManager networkManager = ((DatingApplication) activity.getApplication()).getNetworkManager();
        Profile user = ((DatingApplication) activity.getApplication()).getUserManager().getCurrentUser();

        // Login is needed unless both checks pass. For example, being logged in with no cached
        // profile still gives needLogin true.
        boolean needLogin = !(networkManager.isLoggedIn() && user != null);

        // Nothing is started while a login is already running, which avoids a second dialog or
        // auth screen.
        if (needLogin && !networkManager.isLoginInProgress()) {
            ServerSession session = getApplication().getNetworkManager().getSession();
            // With a live session only the profile is reloaded. With a stored Google+ token the
            // Google+ login is restored. Otherwise the auth screen opens, and a PendingLoginEvent is
            // posted first if a Facebook session is open.
            if(session != null && session.isAlive()) {
                showConnectionDialog();
                getApplication().getNetworkManager().loadProfile(true);
            } else if(getApplication().getGooglePlusManager().hasAuthToken()){
                showConnectionDialog();
                getApplication().getGooglePlusManager().restoreLogin();
            } else {
                if (getApplication().getFacebookManager().isSessionOpen()) {
                    showConnectionDialog();
                    // Posted sticky so that a subscriber registering after this call, such as the
                    // auth screen opened next, can still receive it.
                    getApplication().getEventBus().postSticky(new PendingLoginEvent());
                }
                getFragmentMediator().startAuthActivity();
            }
        }
    }
    
    /**
     * Delivered through the registration made in onStart.
     */
    public void onServerAction(VersionCheckAction action) {
        if (getApplication().getNetworkManager().isAppVersionValid(action) &&  needSetFragmentAsCurrentContent()) {
            checkLogin();
        }
    }

    @Override
    public boolean onBackPressed(){
        return false;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (getApplication().getLeftMenuManager().isMenuOpen()) {
            menu.clear();
        } else  {
            createOptionsMenu(menu, inflater);
        }
    }

    protected void createOptionsMenu(Menu menu, MenuInflater inflater){

    }

    /**
     * Invalidating makes onCreateOptionsMenu run again, now with the drawer's new open state.
     */
    public void onEvent(DrawerState event){
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Uses the activity's support fragment manager, not the child manager. It does nothing when
     * the fragment is detached.
     */
    protected void removeCurrentFragmentFromBackStack(){
        FragmentTransaction transaction;
        if (getActivity()!=null) {
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commit();
        }
    }

    /**
     * Lets the activity act on the intent that launched it, once user info has arrived.
     */
    private void checkForPushIntent(){
        MainActivity activity = (MainActivity) getActivity();
        activity.tryProcessPushIntent(activity.getIntent());
    }

    public ActionBarItem getActionBarContainer(){
        return new ActionBarItem(getActionBarTitleView(), getTitle());
    }

    public boolean hasCustomToolbar(){
        return false;
    }

    public Toolbar getCustomToolbar(){
        return null;
    }

    /**
     * key needs only for left menu item
     * by default fragment is special and does not belong to menu
     */
    public String getLeftMenuItemId(){
        // Sentinel value for fragments that have no matching left-menu entry.
        return "NOT_PRESENT_IN_MENU";
    }

    /**
     * Created with the instance, so the listener already exists when onActivityCreated attaches
     * it.
     */
    private View.OnLongClickListener longClickListener = new BaseContentLongClickListener(this);

}
