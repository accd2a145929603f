/*
 * Tells the user that a cancel code was sent by email. The title is formatted with the app name.
 * The confirmation text is formatted with the address that the creator passed in the arguments
 * under KEY_EXTRAS_EMAIL.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;

public class CSEmailCancelCodeSentFragment extends BaseCancelSubscriptionFragment {

    /**
     * The creator must put the address under this key before the view is built, because initUI
     * reads the arguments bundle directly.
     */
    public static String KEY_EXTRAS_EMAIL = "key_extras_email";

    private View.OnClickListener continueClickListener = new EmailCancelCodeSentCloseListener(this);

    private String email;

    @Override
    protected void initUI() {
        super.initUI();
        Bundle extras = getArguments();
        email = extras.getString(KEY_EXTRAS_EMAIL);
        TextView title = (TextView) getView().findViewById(ViewIds.title_text);
        String titleFormat = getString(StringResourceIds.cs_email_cancel_code_sent_title);
        title.setText(String.format(titleFormat, getString(StringResourceIds.app_name)));
        TextView confirmMailText = (TextView) getView().findViewById(ViewIds.confirm_email_text);
        // The format string takes the address read from the arguments as its argument.
        confirmMailText.setText(String.format(getString(StringResourceIds.cs_email_cancel_code_sent_email_confirm_text), email));
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_cs_email_cancel_code_sent;
    }

    @Override
    protected View.OnClickListener getContinueButtonClickListener() {
        return continueClickListener;
    }

}
