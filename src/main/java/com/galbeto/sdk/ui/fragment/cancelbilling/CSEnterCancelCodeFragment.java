/*
 * Cancel-code step. requestCheckCancelCode sends the entered code with the saved password and the
 * parent's order id. The CheckCancelCodeAction result either moves the parent to the completed
 * screen or shows one of three messages: wrong code, generic error or the exception text.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.view.View;
import android.widget.EditText;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;

import tn.phoenix.api.actions.cancelsubscription.CheckCancelCodeAction;
import tn.phoenix.api.models.data.cancelsubscription.CancelBillingSubscriptionData;

public class CSEnterCancelCodeFragment extends BaseCancelSubscriptionFragment {

    private View.OnClickListener continueClickListener = new EnterCancelCodeClickListener(this);

    /**
     * Server error value that selects the specific wrong-code message.
     */
    private final String INCORRECT_CODE_KEY = "not-correct-code";

    EditText cancelCode;

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_cs_enter_cancel_code;
    }

    @Override
    protected View.OnClickListener getContinueButtonClickListener() {
        return continueClickListener;
    }

    final void requestCheckCancelCode(String cancelCode){
        // Progress is hidden again in onServerAction.
        showProgress();
        getApplication().getNetworkManager().checkCancelCode(
                getConfig().getPassword(), cancelCode, getRootFragment().getOrderId()
        );
    }

    @Override
    protected void initUI() {
        super.initUI();
        cancelCode = (EditText) getView().findViewById(ViewIds.cancel_code);
    }

    @Override
    public void onStart() {
        super.onStart();
        getApplication().getNetworkManager().registerServerAction(this, CheckCancelCodeAction.class);
    }

    public void onServerAction(CheckCancelCodeAction action) {
        hideProgress();
        if (action.isSuccess()) {
            CancelBillingSubscriptionData data = action.getResponse().getData();
            String cancelErrorCode = data.getError();
            // Success needs both the valid flag and no error value, so a valid response that still
            // carries an error goes to the error branch.
            if (data.isValid() && cancelErrorCode == null) {
                getRootFragment().showCancelByMailCompleted();
            } else {
                // Only "not-correct-code" shows the wrong-code text. Any other error value, or an
                // invalid response with no error, shows the generic try-again text.
                if (cancelErrorCode != null && cancelErrorCode.equals(INCORRECT_CODE_KEY)) {
                    getDialogHelper().showMessage(getString(StringResourceIds.cs_wrong_cancel_code));
                } else {
                    getDialogHelper().showMessage(getString(StringResourceIds.error_occurred_try_again));
                }
            }
        } else {
            // A failed request shows the exception's message from the action.
            String exceptionText = action.getException().getMessage();
            getDialogHelper().showMessage(exceptionText);
        }
    }

}
