/*
 * Runs the sign-in flow. A child fragment manager swaps the start, login, registration and
 * restore-password screens inside one container, while this fragment talks to the network layer
 * and the event bus. On creation it caches the managers and reads the first-run state, then
 * restores or shows the start screen. initConnection then checks the network, carries on an alive
 * session and runs the UI tasks. Between onStart and onStop it takes bus events and server
 * results; a ProfileAction result decides whether to animate into the main screen, open the funnel
 * dialog or report an error, and it clears isConnectionInProgress so initConnection can run again.
 */
package com.galbeto.sdk.ui.fragment;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.appsflyer.AppsFlyerLib;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.BooleanStateHolder;
import com.galbeto.sdk.event.LoginHolder;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.event.RegistrationHolder;
import com.galbeto.sdk.event.RequestLoginEvent;
import com.galbeto.sdk.event.ScreennameConfirmedEvent;
import com.galbeto.sdk.event.ShowLoginEvent;
import com.galbeto.sdk.manager.AppPreferences;
import com.galbeto.sdk.manager.GooglePlusManager;
import com.galbeto.sdk.manager.NetworkManager;
import com.galbeto.sdk.manager.TrackingManager;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.model.GATracking.Pages;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.model.RegistrationData;
import com.galbeto.sdk.settings.ApplicationSettings;
import com.galbeto.sdk.ui.fragment.child.LoginFragment;
import com.galbeto.sdk.ui.fragment.child.RegistrationFragment;
import com.galbeto.sdk.ui.fragment.child.StartFragment;
import com.galbeto.sdk.ui.widget.EditTextWithClickableDrawables;
import com.galbeto.sdk.ui.widget.SideListener;
import com.galbeto.sdk.ui.widget.logininput.LoginInputView;
import com.galbeto.sdk.util.ContactUtils;

import java.net.SocketException;
import java.net.UnknownHostException;

import tn.phoenix.api.actions.FunnelAction;
import tn.phoenix.api.actions.LoginAction;
import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.actions.RefreshTokenAction;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.actions.TrackInstallAction;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.messages.RefreshTokenReceivedEvent;

@SuppressLint("NewApi")
public class AuthFragment extends BaseFragment {
    protected static final String START_FRAGMENT_TAG = "start_fragment_design";
    protected final String REGISTRATION_FRAGMENT = "registration_fragment";
    private static final String LOGIN_FRAGMENT_TAG = "login_fragment";
    private static final String RESTORE_PASSWORD_FRAGMENT_TAG = "restore_password_fragment";
    /**
     * Delay in milliseconds before onResume posts the first-run registration task.
     */
    private static final int REGISTRATION_ON_FIRST_RUN_DELAY = 500;
    /**
     * Saved-state flag read by tryRestoreState; when true, the restored child screen is told to
     * show its content again.
     */
    public static final String FRAGMENT_CONTENT_SHOWN_KEY = "fragment_content_shown_key";
    /**
     * True when the fragment was recreated from a saved bundle. It keeps performUITasks and
     * onActivityCreated from replacing the child screen that the fragment manager restored.
     */
    private boolean fromSavedState;

    protected LoginInputView loginSwitcher;
    protected EditText passwordEditText;
    private LoginData loginData;
    protected NetworkManager networkManager;
    private View gPlusShadowView;

    protected View loginAnimationContainer;
    protected View fragmentContainer;
    protected BaseRegistrationFragment registrationFragment;
    private AppPreferences preferenceManager;
    /**
     * Taken from the IGNORE_AUTOLOGIN intent extra; here it only makes performUITasks hide the
     * action bar progress.
     */
    private boolean ignoreAutoLogin;
    /**
     * Copied from preferences in init, which then clears the stored flag, so only this instance
     * sees the first run; onStop resets it so a later onResume does not post the registration task
     * again.
     */
    protected boolean isApplicationFirstRun = false;

    View loginButton;
    protected FragmentManager fragmentManager;
    private TrackingManager trackingManager;

    /**
     * Whether the login animation container stands in for the fragment container. Set by
     * requestLogin from the animation manager and cleared by hideAnimationContainer.
     */
    protected boolean canAnimateLogin;
    /**
     * Guards initConnection against running twice; set there and cleared only by the ProfileAction
     * handler.
     */
    protected boolean isConnectionInProgress;
    /** Set when the install referrer handed over a refresh token, until the API has used it. */
    private boolean referrerLoginPending;

    private View.OnClickListener loginClickListener = new LoginClickListener(this);
    public static final String IGNORE_AUTOLOGIN = "ignore_autologin";

    protected Animator.AnimatorListener loginAnimationListener = new AuthAnimationListener(this);

    @Override
    protected void initRightMenu() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_auth, container, false);
    }

    /**
     * The order matters: init must fill the managers before initConnection uses networkManager.
     * The start screen is only pushed on a fresh creation with no child already in the container.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        fromSavedState = savedInstanceState != null;
        tryRestoreState(savedInstanceState);
        if (getCurrentFragment() == null && !fromSavedState) {
            checkState(savedInstanceState);
        }
        initConnection();
    }

    /**
     * Must run before any other method here, since they all rely on the managers cached in these
     * fields.
     */
    protected void init() {
        networkManager = getApplication().getNetworkManager();
        preferenceManager = getApplication().getPreferencesManager();
        trackingManager = getApplication().getTrackingManager();
        fragmentManager = getChildFragmentManager();
        if (activity.getIntent() != null) {
            ignoreAutoLogin = activity.getIntent().getBooleanExtra(IGNORE_AUTOLOGIN, false);
        }

        // The preference is set to false at once, so the next launch is not treated as a first run
        // even if this one is cut short.
        isApplicationFirstRun = preferenceManager.isFirstRun();
        if (isApplicationFirstRun) {
            preferenceManager.setFirstRun(false);
        }
        // Shadow overlay that the BooleanStateHolder handler shows and hides.
        gPlusShadowView = getView().findViewById(ViewIds.gplus_auth_view);
    }

    /**
     * All four conditions must hold: a saved bundle, a restored child, the flag saved as true and
     * a child that implements ContentDisplayable.
     */
    protected void tryRestoreState(Bundle savedInstanceState) {
        Fragment fragment = getCurrentFragment();
        if (savedInstanceState != null && fragment != null && savedInstanceState.containsKey(FRAGMENT_CONTENT_SHOWN_KEY) && savedInstanceState
                .getBoolean(FRAGMENT_CONTENT_SHOWN_KEY) && fragment instanceof ContentDisplayable) {
            ((ContentDisplayable) fragment).showContent();
        }
    }

    /**
     * On a first run with no Google+ connection in progress, the registration task is posted 500
     * ms later. initConnection does nothing here while an earlier attempt is still pending.
     */
    @Override
    public void onResume() {
        super.onResume();
        GooglePlusManager googlePlusManager = getApplication().getGooglePlusManager();
        if (isApplicationFirstRun && !googlePlusManager.isConnecting()) {
            getView().postDelayed(showRegistrationFragment, REGISTRATION_ON_FIRST_RUN_DELAY);
        }
        initConnection();
    }

    protected void showFirstScreen() {
        showRegistrationFragment();
    }

    /**
     * Bus events and server results reach this fragment only while it is started; the list must
     * stay in step with the unregister call in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        getApplication().getEventBus().register(this, RegistrationHolder.class, LoginHolder.class, ShowLoginEvent.class, RequestLoginEvent.class,
                RefreshTokenReceivedEvent.class, ScreennameConfirmedEvent.class,
                BooleanStateHolder.class);
        networkManager.registerServerAction(this, LoginAction.class, ProfileAction.class, TrackInstallAction.class, FunnelAction.class,
                RefreshTokenAction.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        isApplicationFirstRun = false;
        getApplication().getEventBus().unregister(this, RegistrationHolder.class,
                                          LoginHolder.class, ShowLoginEvent.class, RequestLoginEvent.class,
                RefreshTokenReceivedEvent.class, ScreennameConfirmedEvent.class,
                                          BooleanStateHolder.class);
        networkManager.unregisterAllServerActions(this);

    }

    /**
     * Called by initConnection right after the session check, only when the network is up. On a
     * first run it tries the login screen; a fresh, non-restored instance then also pushes the
     * start screen and shows its content.
     */
    private void performUITasks() {
        if (ignoreAutoLogin) {
            hideActionBarProgress();
        }
        if (isApplicationFirstRun) {
            hideActionBarProgress();
            tryToShowLogin();
        }
        if (!fromSavedState) {
            showStartFragment();
            showContent();
        }
    }

    public void showRegistrationFragment() {
        showRegistrationFragment(null);
    }

    protected RegistrationFragment createRegistrationFragment() {
        return getFragmentMediator().createRegistrationFragment();
    }

    // Posted with a delay on the first application run
    private Runnable showRegistrationFragment = new AuthShowFirstScreenTask(this);

    /**
     * A new registration fragment is made on every call. regData, when given, is passed as a
     * Parcelable under the RegistrationData class name. The screen view is tracked even when
     * showFragment then drops the request because a registration screen is already on top.
     */
    public void showRegistrationFragment(RegistrationData regData) {
        registrationFragment = createRegistrationFragment();
        if (regData != null) {
            Bundle arg = new Bundle();
            arg.putParcelable(RegistrationData.class.getName(), regData);
            registrationFragment.setArguments(arg);
        }
        trackingManager.trackScreen(GATracking.Pages.REGISTRATION);
        showFragment(registrationFragment, REGISTRATION_FRAGMENT);
    }

    private void showContent() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof ContentDisplayable) {
            ((ContentDisplayable) fragment).showContent();
        }
    }

    protected void showStartFragment() {
        Fragment startFragment = getStartFragment();
        showFragment(startFragment, START_FRAGMENT_TAG);
    }

    /**
     * Replaces whatever fills the container, with an animation built from the outgoing and
     * incoming fragments. A request for the class already on top, or made while detached, is
     * ignored.
     */
    protected void showFragment(Fragment fragment, String fragmentTag) {
        Fragment topFragment = getCurrentFragment();
        if (canShowNewFragment(fragment)) {
            getApplication().getFragmentMediator().hideKeyboard(getActivity());
            FragmentTransaction transaction = getAnimatedTransaction(topFragment, fragment);
            transaction.replace(ViewIds.fragment_container, fragment, fragmentTag);
            // The start screen is the root and is never put on the back stack; every other screen
            // is.
            if (!(fragment instanceof StartFragment)) {
                transaction.addToBackStack(fragmentTag);
            }
            // commitAllowingStateLoss lets the switch happen after the activity has saved its
            // state, at the cost of that change not being in the saved state.
            transaction.commitAllowingStateLoss();
        }
    }

    protected boolean canShowNewFragment(Fragment fragment) {
        Fragment currentFragment = getCurrentFragment();
        // The check is by class, not by instance: a request for the screen already on top is
        // dropped. Nothing is shown once this fragment is detached.
        boolean canShowDueToEqualityOfFragments = currentFragment == null || !fragment.getClass().equals(currentFragment.getClass());
        return canShowDueToEqualityOfFragments && isAdded();
    }

    private void checkState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            processEmptyInstanceState();
        }
    }

    protected void processEmptyInstanceState() {
        showStartFragment();
    }

    /**
     * The login input is looked up in the activity's views, while the password field and button
     * come from this fragment's view. The fields are then filled from the saved login data.
     */
    public void initUI() {
        loginSwitcher = (LoginInputView) getActivity().findViewById(ViewIds.mail_phone_input);
        initPasswordField();
        loginButton = getView().findViewById(ViewIds.login_button_login);
        loginButton.setOnClickListener(loginClickListener);
        loginData = preferenceManager.getLoginData();
        fillLoginDataUI(loginData);
    }

    protected void initPasswordField() {
        passwordEditText = (EditText) getView().findViewById(ViewIds.login_edit_password);
        passwordEditText.setOnEditorActionListener(new AuthEditorActionListener(this, passwordEditText));
    }

    /**
     * Uses the saved email or phone and falls back to the login name. Whether the value looks like
     * a phone number decides which input gets the text and the focus. With no saved data, only the
     * email input is focused.
     */
    private void fillLoginDataUI(LoginData loginData) {
        if (loginData != null) {
            String login = loginData.getEmailOrPhone();
            if (TextUtils.isEmpty(login)) {
                login = loginData.getLogin();
            }
            boolean isPhone = !TextUtils.isEmpty(login) && ContactUtils.isPhoneNumber(login);
            setEmailPhone(login, isPhone);
            setPassword(loginData.getPassword());
        } else {
            loginSwitcher.focusEmail();
        }
    }

    protected void setPassword(String password) {
        passwordEditText.setText(loginData.getPassword());
    }

    protected void setEmailPhone(String emailPhone, boolean isPhone) {
        if (isPhone) {
            loginSwitcher.setPhone(emailPhone);
            loginSwitcher.focusPhone();
        } else {
            loginSwitcher.setEmail(emailPhone);
            loginSwitcher.focusEmail();
        }
    }

    public boolean canShowAnimatedLoginLayout() {
        return canAnimateLogin;
    }

    public void initLoginAnimationViews() {
        loginAnimationContainer = getView().findViewById(ViewIds.login_animation_container);
        fragmentContainer = getView().findViewById(ViewIds.fragment_container);
    }

    /**
     * The guard flag stays set when there is no network and the dialog is shown, so repeated calls
     * do nothing until the ProfileAction handler clears it.
     */
    protected void initConnection() {
        if (!isConnectionInProgress) {
            isConnectionInProgress = true;
            if (networkManager.checkNetworkConnected()) {
                doPhoenixAuthorization();
                performUITasks();
            } else {
                getDialogHelper().showNoNetworkDialog(new InitConnectionDialogAction(this));
            }
        }
    }

    /**
     * Saved login data with a non-empty login opens the login screen; otherwise the start screen
     * is shown.
     */
    private void tryToShowLogin() {
        LoginData loginData = preferenceManager.getLoginData();
        if (loginData == null || TextUtils.isEmpty(loginData.getLogin())) {
            showStartFragment();
        } else {
            showLogin();
        }
    }

    public void showLogin() {
        trackingManager.trackScreen(GATracking.Pages.LOGIN);
        showFragment(createLoginFragment(), LOGIN_FRAGMENT_TAG);
    }

    protected LoginFragment createLoginFragment() {
        return getApplication().getFragmentMediator().createLoginFragment();
    }

    protected Fragment getCurrentFragment() {
        return getChildFragmentManager().findFragmentById(ViewIds.fragment_container);
    }

    /**
     * Acts only on an alive session, and shows a non-cancelable progress first. A Google+ auth
     * token leads straight to a profile load; not logged in leads to requestLogin; already logged
     * in goes to the main activity. A dead session only hides the progress.
     */
    protected void doPhoenixAuthorization() {
        GooglePlusManager googlePlusManager = getApplication().getGooglePlusManager();
        if (networkManager.getSession().isAlive()) {
            getApplication().getEventBus().post(ProgressController.showProgressDisabled());
            if (googlePlusManager.hasAuthToken()) {
                networkManager.loadProfile(true);
            } else if (!getApplication().getNetworkManager().isLoggedIn()) {
                requestLogin();
            } else {
                showSearch();
            }
        } else {
            hideActionBarProgress();
        }
    }

    /**
     * The profile load's result arrives in onServerAction(ProfileAction), where canAnimateLogin,
     * set just after the request, chooses between the finish animation and the main screen.
     */
    protected void requestLogin() {
        networkManager.loadProfile(true);
        canAnimateLogin = getApplication().getAnimationManager().isAvailable();
        if (canAnimateLogin) {
            showAutologinAnimation();
        }
    }

    /**
     * The views must be looked up before showLoginAnimatedLayout, which dereferences them.
     */
    protected void showAutologinAnimation() {
        initLoginAnimationViews();
        showLoginAnimatedLayout();
        getApplication().getAnimationManager().resetView(getView());
    }

    /**
     * Requires initLoginAnimationViews to have run; the fields are null until then.
     */
    public void showLoginAnimatedLayout() {
        loginAnimationContainer.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.GONE);
    }

    protected String getLoginText() {
        return loginSwitcher.getFocusedText();
    }

    protected String getPasswordText() {
        return passwordEditText.getText().toString();
    }

    /**
     * A valid login is sent, and this.loginData is kept only when its login is non-empty. An empty
     * login focuses the email input, and the message depends on whether the password is empty too;
     * an empty password alone focuses the password field. Invalid data with both parts filled
     * produces no message here.
     */
    protected void tryLogin(LoginData loginData) {
        if (loginData.isValid()) {
            showActionBarProgress(false);
            if (!TextUtils.isEmpty(loginData.getLogin())) {
                this.loginData = loginData;
            }
            networkManager.login(loginData);
        } else if (TextUtils.isEmpty(loginData.getLogin())) {
            loginSwitcher.focusEmail();
            if (TextUtils.isEmpty(loginData.getPassword())) {
                processValidationError(StringResourceIds.error_login_pass_and_email_is_empty);
            } else {
                processValidationError(StringResourceIds.error_login_email_is_empty);
            }
        } else if (TextUtils.isEmpty(loginData.getPassword())) {
            getPasswordInputView().requestFocus();
            processValidationError(StringResourceIds.error_profile_invalid_password_length);
        }
    }

    protected View getPasswordInputView() {
        return passwordEditText;
    }

    private void processValidationError(int errorMessageId) {
        String errorMessage = getResources().getString(errorMessageId);
        getApplication().getDialogHelper().showMessage(errorMessage);
    }

    /**
     * The connection guard is cleared first, even when the fragment is detached. Success after a
     * login either animates out or opens the main screen. A funnel redirect returns early, so the
     * progress hide and the AppsFlyer user id below are skipped. Other failures report the error
     * and give the container back to the child screens.
     */
    public void onServerAction(ProfileAction action) {
        isConnectionInProgress = false;
        if (isAdded()) {
            Boolean afterLogin = action.isAfterLogin();
            if (action.isSuccess()) {
                if (afterLogin) {
                    if (canAnimateLogin) {
                        animateLoginFinish();
                    } else {
                        showSearch();
                    }
                }
            } else {
                if (action.isRedirectFunnel()) {
                    getApplication().getEventBus().post(ProgressController.hideProgress());
                    showFunnelDialog();
                    return;
                } else {
                    tryProcessException(action);
                    if (canAnimateLogin) {
                        hideAnimationContainer();
                    }
                }
            }
            hideActionBarProgress();
            // AppsFlyer gets the user id only when it is enabled and the profile load that
            // followed a login succeeded.
            if (ApplicationSettings.isAppsFlyerEnabled(getApplication()) && action.isSuccess() && action.isAfterLogin()) {
                AppsFlyerLib.setCustomerUserId(getApplication().getUserManager().getCurrentUserId());
            }
        }
    }

    protected void showSearch() {
        startActivity(getIntentForMainActivity());
    }

    /**
     * The intent is built on the application context and carries FLAG_ACTIVITY_NEW_TASK.
     */
    protected Intent getIntentForMainActivity() {
        Intent activity = new Intent(getApplication(), fragmentMediator.getMainActivityClass());
        activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return activity;
    }

    /**
     * Clearing canAnimateLogin here makes later profile results skip the finish animation.
     */
    protected void hideAnimationContainer() {
        canAnimateLogin = false;
        loginAnimationContainer.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Package-private and final, so the click and editor listeners in this package can log login
     * clicks under the LOGIN category.
     */
    final void trackClickAction(GATracking.Label label) {
        trackingManager.trackEvent(GATracking.Category.LOGIN, GATracking.Action.CLICK, label);
    }

    protected void animateLoginFinish() {
        getApplication().getAnimationManager().animateView(getView(), loginAnimationListener);
    }

    /**
     * UnknownHostException and SocketException are both treated as a lost network and get the
     * no-network dialog with a retry callback. Any other exception, or no exception at all, goes
     * to the message dialog.
     */
    private void tryProcessException(ServerAction action) {
        hideActionBarProgress();
        if (action.getException() != null) {
            if (!(action.getException() instanceof UnknownHostException)) {
                if (!(action.getException() instanceof SocketException)) {
                    showExceptionDialog(action);
                    return;
                }
            }
            getDialogHelper().showNoNetworkDialog(new AuthRetryCallback(this));
        } else {
            showExceptionDialog(action);
        }
    }

    /**
     * Only a redirect-to-start result matters here, and it leads to the login screen, not the
     * start screen.
     */
    public void onServerAction(FunnelAction action) {
        if (action.isRedirectToStart()) {
            showLogin();
        }
    }

    public static final String AUTH_FRAGMENT_TAG = "auth_fragment";

    /**
     * Shows a non-cancelable progress, then starts the same profile load and optional animation as
     * the auto-login.
     */
    public void onEvent(RequestLoginEvent event) {
        showActionBarProgress(false);
        requestLogin();
    }

    /**
     * The funnel's screen name is set: the own profile is loaded again and the login goes on.
     */
    public void onEvent(ScreennameConfirmedEvent event) {
        requestLogin();
    }

    /**
     * A true flag shows the progress and the Google+ shadow over the screen; false hides both.
     */
    public void onEvent(BooleanStateHolder event) {
        if (event.isFlag()) {
            activity.showActionBarProgress(false);
            gPlusShadowView.setVisibility(View.VISIBLE);
        } else {
            activity.hideActionBarProgress();
            gPlusShadowView.setVisibility(View.GONE);
        }
    }

    /**
     * The pending flag marks the next RefreshTokenAction result as the referrer login. The
     * animation is shown when available, otherwise a non-cancelable progress.
     */
    public void onEvent(RefreshTokenReceivedEvent event) {
        referrerLoginPending = true;
        if (getApplication().getAnimationManager().isAvailable()) {
            showAutologinAnimation();
        } else {
            getApplication().getEventBus().post(ProgressController.showProgressDisabled());
        }
    }

    private void showFunnelDialog() {
        hideActionBarProgress();
        getDialogHelper().showFunnelScreennameDialog();
    }

    /**
     * An exception message overrides the server's first meta message, and the generic text is the
     * last fallback. For example, a meta message plus an exception whose message is null ends with
     * errorMessage null, so the generic error is shown.
     */
    private void showExceptionDialog(ServerAction action) {
        String errorMessage = null;
        ServerResponse response = action.getResponse();
        if (response != null && response.getMeta() != null) {
            errorMessage = response.getMeta().getFirstMessage();
        }
        if (action.getException() != null) {
            errorMessage = action.getException().getMessage();
        }
        if (errorMessage == null) {
            errorMessage = getString(StringResourceIds.error_occurred_try_again);
        }
        hideActionBarProgress();
        getDialogHelper().showMessage(errorMessage);
    }

    /**
     * Only failures are handled here; they take the same network or message dialog path as the
     * profile errors.
     */
    public void onServerAction(LoginAction action) {
        if (!action.isSuccess()) {
            tryProcessException(action);
        }
    }

    /**
     * The install referrer's refresh token opened a session: the login goes on as for a live
     * session. Other token refreshes are the API client's own business.
     */
    public void onServerAction(RefreshTokenAction action) {
        if (referrerLoginPending) {
            // Cleared before the result is read, so exactly one refresh result is taken as the
            // referrer login.
            referrerLoginPending = false;
            if (action.isSuccess()) {
                requestLogin();
            } else {
                tryProcessException(action);
            }
        }
    }

    public void showRestorePasswordFragment() {
        trackingManager.trackScreen(GATracking.Pages.RESTORE_PASSWORD);
        showFragment(getRestorePasswordFragment(), RESTORE_PASSWORD_FRAGMENT_TAG);
    }

    protected RestorePasswordFragment getRestorePasswordFragment() {
        return getFragmentMediator().createRestorePasswordFragment();
    }

    /**
     * Login and registration go back to the start screen, but the registration screen may handle
     * the press itself first. Terms go back to registration, restore-password to login, and the
     * start screen leaves for the home screen. Any other screen returns false so the caller
     * handles the press; the keyboard is hidden only when the press was handled here.
     */
    @Override
    public boolean onBackPressed() {
        Fragment topFragment = getCurrentFragment();
        if (topFragment instanceof LoginFragment) {
            showStart();
        } else if (topFragment instanceof RegistrationFragment) {
            if (!((RegistrationFragment) topFragment).onBackPressed()) {
                showStart();
            }
        } else if (topFragment instanceof StartFragment) {
            fragmentMediator.goToHomeScreen();
        } else if (topFragment instanceof TermsAndPolicyFragment) {
            showRegistrationFragment();
        } else if (topFragment instanceof RestorePasswordFragment) {
            showLogin();
        } else {
            return false;
        }
        getApplication().getFragmentMediator().hideKeyboard();
        return true;
    }

    protected void showStart() {
        showStartFragment();
        showContent();
    }

    /**
     * Reuses the start fragment found by its tag, so going back to it does not build a new
     * instance while one is still held by the manager.
     */
    protected StartFragment getStartFragment() {
        StartFragment startFragment = (StartFragment) getChildFragmentManager().findFragmentByTag(START_FRAGMENT_TAG);
        if (startFragment == null) {
            return getApplication().getFragmentMediator().createStartFragment();
        }
        return startFragment;
    }

    public void onEvent(RegistrationHolder event) {
        tryRegistration(event.getRegistrationData());
    }


    public void onEvent(LoginHolder event) {
        tryLogin(event.getLoginData());
    }

    public void onEvent(ShowLoginEvent event) {
        showLogin();
    }

    /**
     * A registration form already on top is filled and submitted in place; otherwise a new form is
     * pushed with regData as its arguments.
     */
    public void tryRegistration(RegistrationData regData) {
        Fragment current = getCurrentFragment();
        if (current instanceof BaseRegistrationFragment) {
            // the form on top is filled and sent, as a new one is from its arguments
            ((BaseRegistrationFragment) current).fillData(regData, true);
            ((BaseRegistrationFragment) current).tryRegistration(regData);
        } else {
            showRegistrationFragment(regData);
        }
    }

    /**
     * Has an effect only when the password field is the widget with clickable drawables; otherwise
     * the listener is dropped.
     */
    public void setPasswordDrawableClickListener(SideListener drawableClickListener) {
        if (passwordEditText instanceof EditTextWithClickableDrawables) {
            ((EditTextWithClickableDrawables) passwordEditText).setDrawableClickListener(drawableClickListener);
        }
    }

    @Override
    public String getTagForFragment() {
        return AUTH_FRAGMENT_TAG;
    }

    /**
     * Activity results are also passed to the Facebook manager, which gets the host activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getApplication().getFacebookManager().onActivityResult(getActivity(), requestCode, resultCode, data);
    }
}
