/*
 * When the watched view gains focus while the new password fails the fragment's length check,
 * focus is sent back to the first password field.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

class ChangePasswordFocusListener implements View.OnFocusChangeListener {

    final ChangePasswordFragment changePasswordFragment;

    ChangePasswordFocusListener(ChangePasswordFragment changePasswordFragment) {
        this.changePasswordFragment = changePasswordFragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !changePasswordFragment.validateNewPassLength()) {
            // Posted rather than called directly, so the focus change now in progress completes
            // before focus is moved again.
            v.post(new PasswordFocusRunnable(this));
        }
    }

}
