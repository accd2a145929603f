/*
 * Email check step of the cancel flow. initUI prefills the field from stored login data.
 * isEmailValid and requestCheckEmail are package-visible helpers for submitting the address. A
 * successful CheckEmailAction moves the parent to the email-cancel-complete screen, and a failure
 * shows the exception message in a dialog.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.util.ContactUtils;

import tn.phoenix.api.actions.cancelsubscription.CheckEmailAction;

public class CSEmailSecurityCheckFragment extends BaseCancelSubscriptionFragment {

    private View.OnClickListener continueClickListener = new EmailSecurityCheckClickListener(this);

    EditText inputEmail;

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_cs_email_security_check;
    }

    @Override
    protected View.OnClickListener getContinueButtonClickListener() {
        return continueClickListener;
    }

    final void requestCheckEmail(String email) {
        // The matching hideProgress runs in onServerAction when the result arrives.
        showProgress();
        // The request sends the password saved in the config by the password step, together with
        // the server id of the reason chosen in the parent.
        String password = getConfig().getPassword();
        String cancelReason = getRootFragment().getReason().getServerReasonId();
        getApplication().getNetworkManager().checkEmail(password, email, cancelReason);
    }

    @Override
    public void onStart() {
        super.onStart();
        getApplication().getNetworkManager().registerServerAction(this, CheckEmailAction.class);
    }

    public void onServerAction(CheckEmailAction action) {
        hideProgress();
        if (action.isSuccess()) {
            // The address passed on is the one carried by the action, not the field's current
            // text.
            getRootFragment().showEmailCancelComplete(action.getEmail());
        } else {
            String exceptionText = action.getException().getMessage();
            getDialogHelper().showMessage(exceptionText);
        }
    }

    final boolean isEmailValid(String email) {
        return ContactUtils.isEmail(email);
    }

    @Override
    protected void initUI() {
        super.initUI();
        inputEmail = (EditText) getView().findViewById(ViewIds.input_email);
        LoginData loginData = getApplication().getPreferencesManager().getLoginData();
        // Only a non-empty stored value is copied, so otherwise the field keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(loginData.getEmailOrPhone())) {
            inputEmail.setText(loginData.getEmailOrPhone());
        }
    }

}
