/*
 * On any edit, clears the error messages on both password fields and enables the change button
 * only while the watched field is non-empty.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.text.Editable;

import com.galbeto.sdk.listener.SimpleTextWatcher;

class PasswordTextWatcher extends SimpleTextWatcher {

    final ChangePasswordFragment changePasswordFragment;

    PasswordTextWatcher(ChangePasswordFragment changePasswordFragment) {
        this.changePasswordFragment = changePasswordFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Errors on both fields are cleared, whichever of the two fields this watcher is attached
        // to.
        changePasswordFragment.password1.setError(null);
        changePasswordFragment.password2.setError(null);
        changePasswordFragment.changePassword.setEnabled(s.length() > 0);
    }
}
