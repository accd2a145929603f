/*
 * Forwards a click to the password fragment's change request, the same call the keyboard Done
 * action makes.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {

    final ChangePasswordFragment changePasswordFragment;

    ChangePasswordClickListener(ChangePasswordFragment changePasswordFragment) {
        this.changePasswordFragment = changePasswordFragment;
    }

    @Override
    public void onClick(View view) {
        changePasswordFragment.doRequestChangePassword();
    }
}
