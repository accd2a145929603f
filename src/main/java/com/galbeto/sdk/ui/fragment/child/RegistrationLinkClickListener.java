/*
 * Forwards a tap on the registration link to the auth fragment's showRegistrationFragment, keeping
 * both fragments it was built with.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

import com.galbeto.sdk.ui.fragment.AuthFragment;

class RegistrationLinkClickListener implements View.OnClickListener {

    final StartFragment startFragment;
    final AuthFragment authFragment;

    RegistrationLinkClickListener(StartFragment startFragment, AuthFragment authFragment) {
        this.startFragment = startFragment;
        this.authFragment = authFragment;
    }

    @Override
    public void onClick(View v) {
        authFragment.showRegistrationFragment();
    }

}
