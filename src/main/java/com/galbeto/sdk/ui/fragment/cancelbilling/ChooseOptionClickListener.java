/*
 * Routes the option step's choice to the matching next step, or prompts for a choice when no known
 * option is checked.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.view.View;

import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.cancelbilling.CancelBillingReasons;

class ChooseOptionClickListener implements View.OnClickListener {
    final CSChooseOptionFragment chooseOptionFragment;

    ChooseOptionClickListener(CSChooseOptionFragment cschooseoptionfragment) {
        chooseOptionFragment = cschooseoptionfragment;
    }

    @Override
    public void onClick(View v) {
        // The reason is reset before routing, so a reason stored on an earlier visit does not
        // carry over into whichever step follows.
        chooseOptionFragment.getRootFragment().setReason(CancelBillingReasons.NO_SELECTION);
        int checked = chooseOptionFragment.options.getCheckedRadioButtonId();

        if (checked == ViewIds.take_off_mail) {
            chooseOptionFragment.getRootFragment().showTakeOffMailList();
        } else if (checked == ViewIds.hide_show_profile) {
            // This one radio option leads to either the hide or the show profile step, decided by
            // the shared config's hide availability.
            if (chooseOptionFragment.getConfig().isHideProfileAvailable()) {
                chooseOptionFragment.getRootFragment().showHideProfile();
            } else {
                chooseOptionFragment.getRootFragment().showShowProfile();
            }
        } else if (checked == ViewIds.hide_profile_take_off_mail) {
            chooseOptionFragment.getRootFragment().showHideProfileTakeOffMail();
        } else if (checked == ViewIds.cancel_billing) {
            chooseOptionFragment.getRootFragment().showCancelRepeatBilling();
        } else {
            chooseOptionFragment.getDialogHelper().showMessage(chooseOptionFragment.getString(StringResourceIds.cs_cancel_confirm_request_make_choice));
        }
    }
}
