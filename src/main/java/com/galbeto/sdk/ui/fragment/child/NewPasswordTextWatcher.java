/*
 * Enables the dependent password layouts and the change button only while the new password field
 * holds text.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.text.Editable;

import com.galbeto.sdk.listener.SimpleTextWatcher;

class NewPasswordTextWatcher extends SimpleTextWatcher {

    final ChangePasswordFragment changePasswordFragment;


    NewPasswordTextWatcher(ChangePasswordFragment changePasswordFragment) {
        this.changePasswordFragment = changePasswordFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: deleting the last character gives length 0 and disables both. Typing one
        // character enables them again.
        changePasswordFragment.setNewPassLayoutsEnabled(s.length() > 0);
        changePasswordFragment.changePassword.setEnabled(s.length() > 0);
    }
}
