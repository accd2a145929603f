/*
 * Button actions for RestorePasswordDialog. The negative button stores the email as the saved
 * login and posts a RequestLoginEvent. The positive button asks for a password reminder for that
 * email.
 */
package com.galbeto.sdk.ui.dialog;

import com.galbeto.sdk.event.RequestLoginEvent;

import tn.phoenix.api.actions.PasswordReminderAction;

class RestorePasswordContract extends DialogAction {

    final RestorePasswordDialog dialog;

    RestorePasswordContract(RestorePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNegative() {
        dialog.application.getPreferencesManager().setLogin(dialog.email);
        dialog.application.getEventBus().post(new RequestLoginEvent());
    }

    @Override
    public void onPositive() {
        // Registration is reset before each request; RestorePasswordDialog.onServerAction removes
        // it again when the reply arrives.
        dialog.application.getNetworkManager().unregisterServerAction(dialog,
                PasswordReminderAction.class);
        dialog.application.getNetworkManager().registerServerAction(dialog,
                PasswordReminderAction.class);
        dialog.application.getNetworkManager().requestPasswordReminder(dialog.email);
    }
}
