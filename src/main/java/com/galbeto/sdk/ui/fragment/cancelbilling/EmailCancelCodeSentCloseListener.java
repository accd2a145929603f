/*
 * Click handler for the code-sent step that closes the whole cancellation flow through the root
 * fragment instead of returning to earlier steps.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.view.View;

class EmailCancelCodeSentCloseListener implements View.OnClickListener {
    final CSEmailCancelCodeSentFragment emailCancelCodeSentFragment;

    EmailCancelCodeSentCloseListener(CSEmailCancelCodeSentFragment csemailcancelcodesentfragment) {
        emailCancelCodeSentFragment = csemailcancelcodesentfragment;
    }

    @Override
    public void onClick(View v) {
        emailCancelCodeSentFragment.getRootFragment().closeCancelSubscriptions();
    }
}
