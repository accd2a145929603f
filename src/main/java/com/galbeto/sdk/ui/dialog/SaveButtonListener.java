package com.galbeto.sdk.ui.dialog;

import android.view.View;

import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.util.ContactUtils;

import tn.phoenix.api.actions.UpdatePhoneAction;

/**
 * Sends the typed number as the user's new phone number. A number that does not parse shows the
 * warning instead; the reply arrives in SmsDialog.onServerAction(UpdatePhoneAction).
 */
class SaveButtonListener implements View.OnClickListener {

    final SmsDialog dialog;

    SaveButtonListener(SmsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.trackingManager.trackEvent(dialog.getAnalyticsCategory(), GATracking.Action.CLICK, dialog.getAnalyticsLabel());

        String phone = dialog.phoneNumber.getText().toString().trim();
        if (!ContactUtils.isPhoneNumber(phone)) {
            dialog.warningView.setVisibility(View.VISIBLE);
            dialog.incorrectPhoneView.setVisibility(View.VISIBLE);
            return;
        }

        // The number the server knows is sent along with the new one.
        String oldPhone = dialog.user.getVCard().getSmsChatDataParcelable().getMsisdn();
        dialog.showProgress();
        dialog.application.getNetworkManager().executeAction(new UpdatePhoneAction(oldPhone, phone, dialog.getInvocationPlace()));
    }
}
