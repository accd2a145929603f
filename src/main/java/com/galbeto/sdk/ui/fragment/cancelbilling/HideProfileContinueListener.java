/*
 * Turns the hide-profile step's radio selection into a cancel reason, stores it on the root
 * fragment and continues, or prompts for a choice when none is usable.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.view.View;

import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.cancelbilling.CancelBillingReasons;

class HideProfileContinueListener implements View.OnClickListener {
    final CSHideProfileFragment hideProfileFragment;

    HideProfileContinueListener(CSHideProfileFragment cshideprofilefragment) {
        hideProfileFragment = cshideprofilefragment;
    }

    @Override
    public void onClick(View v) {
        int checkedButtonId = hideProfileFragment.reasonGroup
                .getCheckedRadioButtonId();
        // Choosing found_someone defers to the nested group, so the stored reason is the nested
        // button's reason, not the parent's.
        if (checkedButtonId == ViewIds.found_someone) {
            checkedButtonId = hideProfileFragment.foundGroup
                    .getCheckedRadioButtonId();
        }
        CancelBillingReasons reason = CancelBillingReasons
                .getReasonByRadioButtonId(checkedButtonId);

        // A reason without a server id counts as no choice, just like an unknown button id, and
        // nothing is stored.
        if (reason == null || reason.getServerReasonId() == null) {
            hideProfileFragment
                    .getDialogHelper()
                    .showMessage(hideProfileFragment
                            .getString(StringResourceIds.cs_cancel_confirm_request_make_choice));
            return;
        }

        hideProfileFragment.getRootFragment().setReason(
                CancelBillingReasons.getReasonByRadioButtonId(checkedButtonId));
        hideProfileFragment.onContinueClicked();
    }
}
