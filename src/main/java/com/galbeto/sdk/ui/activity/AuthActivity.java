package com.galbeto.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.event.RequestLoginEvent;
import com.galbeto.sdk.ui.FragmentMediator;
import com.galbeto.sdk.ui.fragment.AuthFragment;
import com.galbeto.sdk.ui.fragment.RegistrationFinishListener;
import com.galbeto.sdk.ui.fragment.TermsAndPolicyFragment;

/**
 * The launcher: hosts the authorization fragment that the mediator supplies. Results of the
 * Facebook and Google sign-in screens are handed to the fragment and to GooglePlusManager. Started
 * with extras_key_show_logout_banner after a logout, it shows the cached logout banner; started from
 * a reminder notification, it opens the login or the registration screen.
 */
public class AuthActivity extends BaseActivity implements RegistrationFinishListener {

    public static final String EXTRAS_KEY_SHOW_LOGOUT_BANNER = "extras_key_show_logout_banner";

    protected FragmentMediator fragmentMediator;

    /** Set when the intent asks for one screen; handled once the auth fragment is shown. */
    private String pendingAction;
    private boolean showLogoutBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        fragmentMediator = application.getFragmentMediator();
        fragmentMediator.attachActivity(this);
        initProgressView();
        hideActionBarProgress();
        if (savedInstanceState == null) {
            readIntent(getIntent());
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_auth;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readIntent(intent);
    }

    private void readIntent(Intent intent) {
        if (intent != null) {
            showLogoutBanner = intent.getBooleanExtra(EXTRAS_KEY_SHOW_LOGOUT_BANNER, false);
            pendingAction = intent.getStringExtra("notification_action");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The mediator serves the activity on top; it may still point at a MainActivity that was
        // left with Back.
        if (fragmentMediator.getActivity() != this) {
            fragmentMediator.attachActivity(this);
        }
        // The mediator commits only while resumed, so the fragment is added here.
        if (fragmentMediator.findAuthFragment() == null) {
            fragmentMediator.showAuthFragment();
            getSupportFragmentManager().executePendingTransactions();
        }
        handlePendingAction();
        if (showLogoutBanner) {
            showLogoutBanner = false;
            String bannerHtml = application.getRemarketingManager().getLogoutHtml();
            if (!TextUtils.isEmpty(bannerHtml)) {
                getDialogHelper().showRemarketingBanner(bannerHtml);
            }
        }
    }

    private void handlePendingAction() {
        AuthFragment authFragment = fragmentMediator.findAuthFragment();
        if (pendingAction == null || authFragment == null) {
            return;
        }
        if ("action_login".equals(pendingAction)) {
            authFragment.showLogin();
        } else if ("action_sign_up".equals(pendingAction)) {
            authFragment.showRegistrationFragment();
        }
        pendingAction = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AuthFragment authFragment = fragmentMediator.findAuthFragment();
        // A request the fragment started itself carries an index in the upper bits and has
        // already reached it through the fragment manager.
        if (authFragment != null && (requestCode & 0xffff0000) == 0) {
            authFragment.onActivityResult(requestCode, resultCode, data);
        }
        application.getGooglePlusManager().onActivityResult(requestCode, resultCode, data);
    }

    /** A finished registration loads the own profile, as a login does. */
    @Override
    public void onRegistrationFinish() {
        application.getEventBus().post(new RequestLoginEvent());
    }

    @Override
    public void onBackPressed() {
        TermsAndPolicyFragment termsFragment = fragmentMediator.findTermsAndPolicyFragment();
        if (termsFragment != null) {
            if (!termsFragment.onBackPressed()) {
                super.onBackPressed();
            }
            return;
        }
        AuthFragment authFragment = fragmentMediator.findAuthFragment();
        if (authFragment == null || !authFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
