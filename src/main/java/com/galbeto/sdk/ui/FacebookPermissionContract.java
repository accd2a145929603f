/*
 * Actions for a two-button dialog. Positive opens the market page and then dismisses the dialog.
 * Negative dismisses it first and then returns to the home screen.
 */
package com.galbeto.sdk.ui;

import com.galbeto.sdk.ui.dialog.DefaultDialog;
import com.galbeto.sdk.ui.dialog.DialogAction;

class FacebookPermissionContract extends DialogAction {
    final DialogHelper helper;
    final DefaultDialog dialog;

    FacebookPermissionContract(DialogHelper helper, DefaultDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onPositive() {
        helper.app.getFragmentMediator().openMarketPage();
        dialog.dismiss();
    }

    @Override
    public void onNegative() {
        dialog.dismiss();
        helper.app.getFragmentMediator().goToHomeScreen();
    }
}
