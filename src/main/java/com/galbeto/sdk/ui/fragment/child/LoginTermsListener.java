/*
 * Side-change listener for the login screen: on any side change, whatever the new side, it records
 * a terms-and-conditions click and asks the auth fragment to show its restore-password fragment.
 */
package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.widget.SideListener;
import com.galbeto.sdk.ui.widget.Side;

class LoginTermsListener implements SideListener {

    final LoginFragment loginFragment;

    LoginTermsListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onSideChanged(Side currentSide) {
        loginFragment.trackClickAction(GATracking.Label.TERMS_AND_CONDITIONS);
        loginFragment.authFragment.showRestorePasswordFragment();
    }
}
