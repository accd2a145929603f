/*
 * Actions for the safe-mode dialog. Positive opens the safe-mode settings, and negative posts a
 * SafeModeDeclinedEvent on the application's event bus for subscribers.
 */
package com.galbeto.sdk.ui;

import com.galbeto.sdk.event.SafeModeDeclinedEvent;
import com.galbeto.sdk.ui.dialog.DialogAction;

class SafeModeContract extends DialogAction {
    final DialogHelper helper;

    SafeModeContract(DialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPositive() {
        helper.app.getFragmentMediator().showSafeModeSettings();
    }

    @Override
    public void onNegative() {
        helper.app.getEventBus().post(new SafeModeDeclinedEvent());
    }
}
