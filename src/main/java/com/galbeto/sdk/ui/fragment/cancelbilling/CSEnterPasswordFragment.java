/*
 * Password step that opens the cancel flow. requestPasswordCheck sends the typed password. A valid
 * CheckPasswordAction result stores the password, profile status and by-email flag in the shared
 * config that later steps read, then routes by the server's stage. A forgot-password button is
 * wired separately, and a PasswordReminderAction result shows the server's message in a dialog.
 * Both actions are registered together in onStart.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.cancelbilling.CancelSubscriptionConfig;
import com.galbeto.sdk.ui.dialog.DialogCallback;

import tn.phoenix.api.actions.PasswordReminderAction;
import tn.phoenix.api.actions.cancelsubscription.CheckPasswordAction;
import tn.phoenix.api.models.data.cancelsubscription.CancelBillingSubscriptionData;

public class CSEnterPasswordFragment extends BaseCancelSubscriptionFragment {

    private View.OnClickListener forgotButtonListener = new EnterPasswordAccountListener(this);

    private View.OnClickListener continueButtonListener = new EnterPasswordSubmitListener(this);

    private Button forgotButton;

    EditText passwordView;

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_cs_enter_password;
    }

    @Override
    public void onStart() {
        super.onStart();
        getApplication().getNetworkManager().registerServerAction(this, CheckPasswordAction.class, PasswordReminderAction.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        getApplication().getNetworkManager().unregisterAllServerActions(this);
    }

    @Override
    protected void initUI() {
        super.initUI();
        forgotButton = (Button) getView().findViewById(ViewIds.forgot_password);
        passwordView = (EditText) getView().findViewById(ViewIds.change_password_new_password);
        // Unlike the base class's optional buttons, this one is used without a presence check, so
        // the layout must contain it.
        forgotButton.setOnClickListener(forgotButtonListener);
    }

    @Override
    protected View.OnClickListener getContinueButtonClickListener() {
        return continueButtonListener;
    }

    final void requestPasswordCheck(final String password) {
        showProgress();
        getApplication().getNetworkManager().checkPassword(password);
    }

    public void onServerAction(PasswordReminderAction action) {
        if (action.isSuccess()) {
            String message = action.getResponse().getData().getMessage();
            // The reminder text is shown with no title and no callback.
            getDialogHelper().showContractDialog((String) null, (DialogCallback) null, message);
        } else {
            // Reminder failures show only the generic text, not the exception message.
            getDialogHelper().showMessage(getString(StringResourceIds.error_occurred_try_again));
        }
    }

    public void onServerAction(CheckPasswordAction action) {
        // Progress shown by requestPasswordCheck is hidden before any branch.
        hideProgress();
        if (action.isSuccess()) {
            CancelBillingSubscriptionData data = action.getResponse().getData();
            if (data.isValid()) {
                CancelSubscriptionConfig config = getConfig();
                // The stored password is the one the action carries. The email check, cancel-code
                // and take-off steps later read it from this config.
                config.setPassword(action.getPassword());
                config.setProfileStatus(data.getProfileStatus());
                // The repeat-billing screen reads this flag to choose between the email path and
                // the phone path.
                config.setCancelByEmail(data.isViaCode());

                String stage = data.getStage();
                // Only the exact stage "enterCode" leads to code entry. Any other value goes to
                // the options screen.
                if (stage.equals("enterCode")) {
                    getRootFragment().showEnterCancelCode();
                } else {
                    getRootFragment().showChooseOptions();
                }
            } else {
                // A successful but invalid response is treated as a wrong password.
                getDialogHelper().showMessage(getActivity().getString(StringResourceIds.cs_enter_password_wrong_password));
            }
        } else {
            String exceptionText = action.getException().getMessage();
            getDialogHelper().showMessage(exceptionText);
        }
    }

}
