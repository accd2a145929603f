/*
 * Moves focus to the first password field's edit text, which it reaches through the focus
 * listener's fragment.
 */
package com.galbeto.sdk.ui.fragment.child;

class PasswordFocusRunnable implements Runnable {
    final ChangePasswordFocusListener focusListener;

    PasswordFocusRunnable(ChangePasswordFocusListener changePasswordFocusListener) {
        this.focusListener = changePasswordFocusListener;
    }

    @Override
    public void run() {
        focusListener.changePasswordFragment.password1.getEditText().requestFocus();
    }
}
