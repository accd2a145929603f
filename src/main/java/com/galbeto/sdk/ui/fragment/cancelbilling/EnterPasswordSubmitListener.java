/*
 * Submits the typed password for checking, or shows the incorrect-password dialog when the field
 * is empty.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.text.TextUtils;
import android.view.View;

class EnterPasswordSubmitListener implements View.OnClickListener {
    final CSEnterPasswordFragment enterPasswordFragment;

    EnterPasswordSubmitListener(CSEnterPasswordFragment csenterpasswordfragment) {
        enterPasswordFragment = csenterpasswordfragment;
    }

    @Override
    public void onClick(View v) {
        String password = enterPasswordFragment.passwordView.getText()
                .toString();

        // An empty entry is treated as a wrong password locally, so no check request is sent for
        // it.
        if (TextUtils.isEmpty(password))
            enterPasswordFragment.getDialogHelper().showIncorrectPasswordDialog();
        else {
            enterPasswordFragment.requestPasswordCheck(password);
        }
    }
}
