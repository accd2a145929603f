/*
 * A registration form variant with its own layout. It skips the screen-name check, adds a password
 * check to the required fields and shows the registration terms text. When the server's email
 * error is one of two known messages, it opens the restore-password dialog for the submitted
 * login. All other errors get the base handling.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.fragment.child.RegistrationFragment;

import java.util.HashMap;
import java.util.Map;

import tn.phoenix.api.actions.RegistrationAction;

public class OneStepRegistrationFragment extends RegistrationFragment {

    /**
     * Compared verbatim with the first email message from the server; any other wording falls
     * through to the base error handling.
     */
    public static final String KEY_VALIDATION_ERROR_EMAIL_REGISTERED = "This email is already registered.";

    public static final String KEY_VALIDATION_ERROR_EMAIL_INVALID = "Please enter a valid email address";
    private static final String KEY_VALIDATION_ERROR_EMAIL = "email";

    private static final String KEY_VALIDATION_ERROR_GENERAL = "general";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_one_step_registration, container, false);
    }

    @Override
    protected boolean checkScreenNameField(EditText editText) {
        // screen name is not checked in one-step registration
        return true;
    }

    @Override
    protected boolean checkRequiredFields() {
        boolean result = super.checkRequiredFields();
        // Short-circuit: the password is only checked once the base required-field checks pass.
        result = result && checkPasswordField(etPassword);
        return result;
    }

    @Override
    public void initUI() {
        super.initUI();
        showRegistrationTerms();
    }

    protected void showRegistrationTerms() {
        TextView registrationTermsTitle = (TextView) getView().findViewById(ViewIds.registration_terms);
        registrationTermsTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void processServerException(RegistrationAction action) {
        // Maps field keys to lists of error messages.
        HashMap<String, String[]> errors = action.getResponse().getMeta().getDescription();
        if (errors != null && !errors.isEmpty()) {
            for (Map.Entry<String, String[]> e : errors.entrySet()) {
                String key = e.getKey();
                // General errors are skipped here, but the base handler still sees them when no
                // dialog is shown.
                if (key.equals(KEY_VALIDATION_ERROR_GENERAL)) {
                    continue;
                }
                // Only the first message for a key is examined.
                if (e.getValue() != null && e.getValue().length > 0) {
                    if (key.equals(KEY_VALIDATION_ERROR_EMAIL)) {
                        if (e.getValue()[0].equals(KEY_VALIDATION_ERROR_EMAIL_REGISTERED)
                                || e.getValue()[0].equals(KEY_VALIDATION_ERROR_EMAIL_INVALID)) {
                            String email = action.getLogin();
                            getDialogHelper().showRestorePasswordDialog(email);
                            // Returning skips the base handler for every other error too. For
                            // example, {"email": ["This email is already registered."],
                            // "password": [...]} shows only the dialog.
                            return;
                        }
                    }
                }
            }
        }
        // Reached when the map is null or empty, or when no email error matches.
        super.processServerException(action);
    }
}
