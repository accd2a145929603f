/*
 * Dialog callback that ends the whole process with status 0 on the positive button, but only if
 * the helper has an activity set. The other buttons do nothing.
 */
package com.galbeto.sdk.ui;

import com.galbeto.sdk.ui.dialog.DialogCallback;

class ExitContract implements DialogCallback {
    final DialogHelper helper;

    ExitContract(DialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPositive() {
        if (helper.activity != null) {
            System.exit(0);
        }
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onNeutral() {
    }
}
