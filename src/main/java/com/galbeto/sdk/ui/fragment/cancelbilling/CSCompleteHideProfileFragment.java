/*
 * Hide-profile confirmation built on the take-off screen, with its own three texts. On confirm, it
 * sends a hide request with the saved password and the server id of the reason chosen earlier in
 * the parent.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import com.galbeto.sdk.StringResourceIds;

public class CSCompleteHideProfileFragment extends CSHideProfileTakeOffFragment {

    @Override
    protected void onConfirmClick(){
        String pass = getConfig().getPassword();
        String hideReasonId = getRootFragment().getReason().getServerReasonId();
        // Unlike the parent's takeOffMailHideProfile call, this request also carries the reason id
        // and passes the flags false, true.
        getApplication().getNetworkManager().takeOffMailHideProfileWithReason(pass, false, true, hideReasonId);
    }

    @Override
    protected String getExplanationString() {
        return getString(StringResourceIds.cs_hide_profile_explanation_text);
    }

    @Override
    protected String getTitleText() {
        return getString(StringResourceIds.cs_enter_choose_option_hide_my_profile);
    }

    @Override
    protected String getSubtitleText() {
        return getString(StringResourceIds.cs_hide_profile_what_happens);
    }
}
