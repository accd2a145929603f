/*
 * Click handler for the phone-cancellation completion step that ends the whole flow through its
 * root fragment rather than going back one step.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.view.View;

class CancelByPhoneCompleteCloseListener implements View.OnClickListener {
    final CSCancelByPhoneCompleteFragment cancelByPhoneCompleteFragment;

    CancelByPhoneCompleteCloseListener(CSCancelByPhoneCompleteFragment cancelbyphonecompletefragment) {
        cancelByPhoneCompleteFragment = cancelbyphonecompletefragment;
    }

    @Override
    public void onClick(View v) {
        cancelByPhoneCompleteFragment.getRootFragment().closeCancelSubscriptions();
    }
}
