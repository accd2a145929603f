/*
 * Final screen of the cancel-by-phone path. It listens for a CancelBillingAction result and shows
 * the user's public id and the phone number to call. initUI looks up the two text views and clears
 * the network manager's stored cancel data. The texts are filled only when a successful result
 * carries both data and phone data.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.view.View;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.ProgressController;

import tn.phoenix.api.actions.CancelBillingAction;
import tn.phoenix.api.models.data.CancelBillingData;

public class CSCancelByPhoneCompleteFragment extends BaseCancelSubscriptionFragment {

    private TextView userIdText;

    private TextView phoneText;

    private View.OnClickListener buttonClickListener = new CancelByPhoneCompleteCloseListener(this);

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_cs_cancel_by_phone_complete;
    }

    @Override
    protected View.OnClickListener getContinueButtonClickListener() {
        return buttonClickListener;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Cancel data kept by the network manager is cleared as soon as this screen is set up.
        getApplication().getNetworkManager().clearCancelData();

        userIdText = (TextView) getView().findViewById(ViewIds.user_id_text);
        phoneText = (TextView) getView().findViewById(ViewIds.cancel_phone_text);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts until the base onStop unregisters everything, so results that arrive
        // after stop are not shown.
        getApplication().getNetworkManager().registerServerAction(this, CancelBillingAction.class);
    }

    public void onServerAction(CancelBillingAction action){
        if (action.isSuccess()) {
            CancelBillingData data = action.getResponse().getData();
            if (data != null) {
                CancelBillingData.PhoneData phoneData = data.getPhoneData();
                if (phoneData != null) {
                    // The dial code and the number are joined with one space, so code "+1" and
                    // number "5550100" become "+1 5550100".
                    String phoneNumber = phoneData.getCode() + " " + phoneData.getPhoneNumber();

                    String userId = data.getPublicId();

                    String cancelCompleteFormat = getString(StringResourceIds.cs_phone_cancel_complete_user_id);
                    // The format string takes the public id as its argument.
                    userIdText.setText(String.format(cancelCompleteFormat, userId));
                    phoneText.setText(phoneNumber);
                }
            }
        }
        // Progress is hidden whatever the outcome, including failure or missing data.
        getApplication().getEventBus().post(ProgressController.hideProgress());
    }

}
