/*
 * Lets the user change the account password. After the activity is created, initUI wires the
 * current, new and retype fields and the button. The button starts disabled, and so do both
 * new-password edit texts; setNewPassLayoutsEnabled turns the new-password edit texts back on.
 * doRequestChangePassword checks that the two new entries match, then shows progress and sends the
 * current and new password through the network manager. Between onStart and onStop the fragment is
 * registered for server actions, and onServerAction handles the UpdatePasswordAction result.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.util.AppUtils;

import tn.phoenix.api.actions.UpdatePasswordAction;

/**
 * Settings screen for changing the account password. The request goes through the network manager,
 * and its result comes back in onServerAction.
 */
public class ChangePasswordFragment extends Fragment {

	/**
	 * Assigned in onActivityCreated; onStart, onStop and every handler dereference it, so those
	 * calls rely on onActivityCreated having run first.
	 */
	private DatingApplication application;

	/**
	 * These three fields have no access modifier, so other classes in this package, such as the
	 * listeners built with this fragment, can reach them.
	 */
	Button changePassword;
	TextInputLayout password1;
	TextInputLayout password2;

	private TextInputLayout currentPasswordLayout;
	/**
	 * The current-password field gets its own watcher, while newPassTextWatcher is shared by both
	 * new-password fields.
	 */
	private TextWatcher currentPassTextWatcher = new NewPasswordTextWatcher(this);
    private TextWatcher newPassTextWatcher = new PasswordTextWatcher(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(LayoutIds.fragment_change_password, container, false);
        return v;
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        application = (DatingApplication) getActivity().getApplication();
        initUI();
    }

    @Override
	public void onStart() {
		super.onStart();
		// Paired with the unregister in onStop, so the fragment is registered only while started.
		application.getNetworkManager().registerServerActions(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		application.getNetworkManager().unregisterServerActions(this);
	}

    public void onServerAction(final UpdatePasswordAction action) {
        // Progress is hidden first in every branch, which balances the show posted in
        // doRequestChangePassword.
        application.getEventBus().post(ProgressController.hideProgress());
        if (action.isSuccess()) {
            // The action tag is read as the new password string, and it is written to preferences
            // only after the server reports success.
            String newPass = (String) action.getTag();
            application.getPreferencesManager().setPassword(newPass);
            AppUtils.showSnackbar(getView(), StringResourceIds.settings_save_profile_success, Snackbar.LENGTH_SHORT);

        } else if (action.getException() != null) {
            application.getDialogHelper().showContractDialog(null, null,
                    action.getException().getMessage());
        } else {
            // Without an exception, the server's first meta message is shown; a generic retry text
            // is used when that message is null.
            String errorMsg = action.getResponse().getMeta().getFirstMessage();
            if (errorMsg == null)
                errorMsg = getActivity().getString(StringResourceIds.error_occurred_try_again);

            application.getDialogHelper().showMessage(errorMsg);
        }
    }

    /**
     * Runs the new-password text through AppUtils.isValidPassword; on failure it formats the
     * configured bounds into the error (for example, 6 and 20 fill the two placeholders) and sets
     * it on the new-password field; it returns true only for a valid password and does not clear
     * an earlier error.
     */
    final boolean validateNewPassLength() {
        boolean isValid = false;

		if (!AppUtils.isValidPassword(application, password1.getEditText().getText().toString())) {
            int minLength = AppUtils.getPasswordMinLength(application);
            int maxLength = AppUtils.getPasswordMaxLength(application);
            String errorMsg = String.format(
					application.getString(StringResourceIds.notification_password_length), minLength, maxLength);

            password1.setError(errorMsg);
		} else {
            isValid = true;
        }

		return isValid;
	}

    /**
     * Needs getView() to be non-null, which holds because it is called from onActivityCreated
     * after onCreateView has returned the layout.
     */
    private void initUI() {
		changePassword = (Button) getView().findViewById(ViewIds.change_password_btn);
		changePassword.setOnClickListener(new ChangePasswordClickListener(this));
		changePassword.setEnabled(false);

		currentPasswordLayout = (TextInputLayout) getView().findViewById(ViewIds.current_pass_layout);
		currentPasswordLayout.getEditText().addTextChangedListener(currentPassTextWatcher);
		currentPasswordLayout.setErrorEnabled(true);

		password1 = (TextInputLayout) getView().findViewById(ViewIds.new_password_layout);
		password1.setErrorEnabled(true);
		password1.getEditText().addTextChangedListener(newPassTextWatcher);

		password2 = (TextInputLayout) getView().findViewById(ViewIds.retype_new_password_layout);
		password2.setErrorEnabled(true);
		password2.getEditText().addTextChangedListener(newPassTextWatcher);
        // Focus and editor-action listeners are attached only to the retype field.
        password2.getEditText().setOnFocusChangeListener(new ChangePasswordFocusListener(this));
        password2.getEditText().setOnEditorActionListener(new ChangePasswordEditorActionListener(this));

        // Only the two new-password edit texts are disabled here; the current-password field stays
        // editable.
        setNewPassLayoutsEnabled(false);
    }

	/**
	 * The tracking event fires on every call, even when the passwords differ; no length check is
	 * done here, and a mismatch sets the error on the retype field and sends nothing.
	 */
	final void doRequestChangePassword() {
        application.getTrackingManager().trackEvent(GATracking.Category.SETTINGS_PASSWORD,
                GATracking.Action.CLICK, GATracking.Label.OK);
        String newPass = getNewPassword();
		String retypePass = getRetypePassword();

        if (!newPass.equals(retypePass)) {
            password2.setError(getString(StringResourceIds.settings_passwords_not_match));
        } else {
            String currentPass = currentPasswordLayout.getEditText().getText().toString();
            // The keyboard is hidden before progress is shown and the request is sent.
            application.getFragmentMediator().hideKeyboard();
            application.getEventBus().post(ProgressController.showProgressEnabled());
            application.getNetworkManager().updatePassword(currentPass, newPass);
        }
	}

    protected String getRetypePassword() {
		return password2.getEditText().getText().toString();
	}

    protected String getNewPassword() {
		return password1.getEditText().getText().toString();
	}

  	/**
  	 * Toggles the EditTexts inside the layouts, not the TextInputLayouts themselves.
  	 */
  	final void setNewPassLayoutsEnabled(boolean enabled) {
    	password1.getEditText().setEnabled(enabled);
        password2.getEditText().setEnabled(enabled);
  	}

}
