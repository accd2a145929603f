/*
 * Click handler that asks the login fragment to show its restore-password view; the clicked view
 * is ignored.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

class LoginRestorePasswordClickListener implements View.OnClickListener {

    final LoginFragment loginFragment;

    LoginRestorePasswordClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        loginFragment.showRestorePassword();
    }
}
