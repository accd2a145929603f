/*
 * Take-off-mail-only variant of the confirmation screen, with its own title, subtitle, and an
 * explanation formatted with the app name. Confirm sends the request with the flags true, false
 * and the saved password.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.widget.TextView;

import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;

public class CSTakeOffMailFragment extends CSHideProfileTakeOffFragment {

    @Override
    protected void onConfirmClick(){
        getApplication().getNetworkManager().takeOffMailHideProfile(true, false, getConfig().getPassword());
    }

    @Override
    protected void initUI() {
        super.initUI();
        // After the parent's initUI, the explanation view is set to the take-off text formatted
        // with the app name, the same string that getExplanationString returns.
        TextView explanationText = (TextView) getView().findViewById(ViewIds.explanation_text);
        String explanationFormat = getString(StringResourceIds.cs_take_off_mail_explanation_text);
        explanationText.setText(String.format(explanationFormat, getString(StringResourceIds.app_name)));
    }

    @Override
    protected String getExplanationString() {
        String formatted = getString(StringResourceIds.cs_take_off_mail_explanation_text);
        // The app name is the single argument to the explanation format.
        return String.format(formatted, getString(StringResourceIds.app_name));
    }

    @Override
    protected String getTitleText() {
        return getString(StringResourceIds.cs_take_off_mail_title);
    }

    @Override
    protected String getSubtitleText() {
        return getString(StringResourceIds.cs_take_off_mail_thanks);
    }
}
