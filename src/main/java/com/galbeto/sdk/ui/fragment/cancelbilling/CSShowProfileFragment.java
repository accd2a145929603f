/*
 * Show-profile confirmation screen. Its only custom wiring is the continue listener. A
 * TakeOffMailHideProfileAction result, registered in onStart, closes the whole cancel flow on
 * success or shows an error dialog on failure.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.text.TextUtils;
import android.view.View;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;

import tn.phoenix.api.actions.cancelsubscription.TakeOffMailHideProfileAction;

public class CSShowProfileFragment extends BaseCancelSubscriptionFragment {

    private View.OnClickListener buttonClickListener = new ShowProfileConfirmListener(this);

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_cs_show_profile;
    }

    @Override
    protected View.OnClickListener getContinueButtonClickListener() {
        return buttonClickListener;
    }

    public void onServerAction(TakeOffMailHideProfileAction action) {
        hideProgress();
        if (action.isSuccess()) {
            // Unlike the take-off screen, success here closes the flow without calling
            // finishTakeOffMail on the network manager.
            getRootFragment().closeCancelSubscriptions();
        } else {
            String exceptionText = action.getException().getMessage();
            // TextUtils.isEmpty covers both null and "", so either case falls back to the generic
            // try-again text.
            if (TextUtils.isEmpty(exceptionText)) {
                exceptionText = getString(StringResourceIds.error_occurred_try_again);
            }
            getDialogHelper().showMessage(exceptionText);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getApplication().getNetworkManager().registerServerAction(this, TakeOffMailHideProfileAction.class);
    }

}
