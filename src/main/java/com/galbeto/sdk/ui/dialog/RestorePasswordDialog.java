/*
 * Message dialog for an email that is already registered, offering either to log in or to restore
 * the password. The email arrives in the arguments under EMAIL. onCreate sets the texts and the
 * negative and positive buttons. onActivityCreated caches the application and attaches
 * RestorePasswordContract, whose positive action starts a reminder request. The
 * PasswordReminderAction reply reaches onServerAction, which unregisters and shows a toast with
 * the result.
 */
package com.galbeto.sdk.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.StyleIds;

import tn.phoenix.api.actions.PasswordReminderAction;

public class RestorePasswordDialog extends DefaultDialog {

    public static final String EMAIL = "email";

    String email;
    DatingApplication application;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.DialogNoTitle);
        super.onCreate(savedInstanceState);
        // Arguments are required here: with none, getArguments() is null and this throws; if the
        // key is missing, email is left null.
        email = this.getArguments().getString(EMAIL);
        setPositiveButtonText(getString(StringResourceIds.dialog_restore_password_button));
        setNegativeButtonText(getString(StringResourceIds.dialog_login_button));
        setButtons(DialogButton.NEGATIVE, DialogButton.POSITIVE);
        this.setMessage(getString(StringResourceIds.dialog_message_mail_already_registered));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The contract and onServerAction both use application, so they rely on this having run
        // first.
        application = (DatingApplication) getActivity().getApplication();
        setContract(new RestorePasswordContract(this));
    }

    /**
     * Receives the reply to the registration made in RestorePasswordContract.onPositive.
     */
    @SuppressWarnings("unused")
    public void onServerAction(PasswordReminderAction action) {
        // Unregistering first keeps later replies from reaching this fragment.
        application.getNetworkManager().unregisterServerAction(this, PasswordReminderAction.class);
        // The buttons dismiss the dialog before the request goes, so the reply finds it detached
        // and its toasts use the application.
        if (action.isSuccess()) {
            // On success the server's own message is shown; on failure a generic retry message is
            // shown and dismiss is not called.
            String message = action.getResponse().getData().getMessage();
            Toast.makeText(application, message, Toast.LENGTH_LONG).show();
            this.dismiss();
        } else {
            Toast.makeText(application, StringResourceIds.error_occurred_try_again, Toast.LENGTH_LONG).show();
        }
    }

}
