/*
 * Click handler for the final email-cancellation step; it ends the whole flow through the root
 * fragment rather than stepping back.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.view.View;

class EmailCancelCompleteCloseListener implements View.OnClickListener {
    final CSEmailCancelCompleteFragment emailCancelCompleteFragment;

    EmailCancelCompleteCloseListener(CSEmailCancelCompleteFragment csemailcancelcompletefragment) {
        emailCancelCompleteFragment = csemailcancelcompletefragment;
    }

    @Override
    public void onClick(View v) {
        emailCancelCompleteFragment.getRootFragment().closeCancelSubscriptions();
    }
}
