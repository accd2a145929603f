/*
 * Completion screen of the email cancel path. Its explanation is formatted with the expiry date
 * held in the shared config, and continue is wired to a close listener.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.view.View;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;

public class CSEmailCancelCompleteFragment extends BaseCancelSubscriptionFragment {

    private View.OnClickListener continueClickListener = new EmailCancelCompleteCloseListener(this);

    @Override
    protected void initUI() {
        super.initUI();
        TextView text = (TextView) getView().findViewById(ViewIds.explanation_text);
        text.setText(String.format(getString(StringResourceIds.cs_email_cancel_complete_explanation_text), getExpirationDate()));
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_cs_email_cancel_complete;
    }

    @Override
    protected View.OnClickListener getContinueButtonClickListener() {
        return continueClickListener;
    }

    /**
     * The date is taken from the config as a ready string and inserted into the explanation format
     * unchanged.
     */
    private String getExpirationDate() {
        return getConfig().getExpDate();
    }

}
