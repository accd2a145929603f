/*
 * Repeat-billing variant of the hide-profile screen. It keeps that layout but changes the title,
 * and continue goes to the email security check or the phone description, depending on the config.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import com.galbeto.sdk.StringResourceIds;

public class CSCancelRepeatBillingFragment extends CSHideProfileFragment {

    @Override
    protected int getTitleStringId() {
        return StringResourceIds.cs_cancel_repeat_billing_title;
    }

    @Override
    protected void onContinueClicked() {
        if (cancelByEmail()) {
            getRootFragment().showEmailSecurityCheck();
        } else {
            getRootFragment().showCancelByPhoneDescription();
        }

    }

    private boolean cancelByEmail() {
        return getConfig().isCancelByEmail();
    }
}
