/*
 * Dialog action whose positive answer makes the auth fragment start its connection. Other answers
 * keep DialogAction's handling.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.ui.dialog.DialogAction;

class InitConnectionDialogAction extends DialogAction
{
    final AuthFragment fragment;

    InitConnectionDialogAction(AuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.initConnection();
    }
}
