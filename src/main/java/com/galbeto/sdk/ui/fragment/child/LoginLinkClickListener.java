/*
 * Forwards a tap on the login link to the auth fragment's showLogin, keeping both fragments it was
 * built with.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

import com.galbeto.sdk.ui.fragment.AuthFragment;

class LoginLinkClickListener implements View.OnClickListener {

    final StartFragment startFragment;
    final AuthFragment authFragment;

    LoginLinkClickListener(StartFragment startFragment, AuthFragment authFragment) {
        this.startFragment = startFragment;
        this.authFragment = authFragment;
    }

    @Override
    public void onClick(View v) {
        authFragment.showLogin();
    }

}
