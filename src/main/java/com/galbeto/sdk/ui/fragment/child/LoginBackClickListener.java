/*
 * Back-button handler for the login screen: it records a BACK click, hides the keyboard, then
 * hands the press to the hosting activity's back handling, in that order.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

import com.galbeto.sdk.model.GATracking;

class LoginBackClickListener implements View.OnClickListener {

    final LoginFragment loginFragment;

    LoginBackClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        loginFragment.trackClickAction(GATracking.Label.BACK);
        loginFragment.hideKeyboard();
        loginFragment.getActivity().onBackPressed();
    }
}
