/*
 * Submits the password change when the keyboard's Done action fires on the field this listener is
 * attached to.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ChangePasswordEditorActionListener implements TextView.OnEditorActionListener {

    final ChangePasswordFragment changePasswordFragment;

    ChangePasswordEditorActionListener(ChangePasswordFragment changePasswordFragment) {
        this.changePasswordFragment = changePasswordFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is consumed by returning true. Any other action returns false, so
        // the default editor handling still runs.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            changePasswordFragment.doRequestChangePassword();
            handled = true;
        }
        return handled;
    }
}
