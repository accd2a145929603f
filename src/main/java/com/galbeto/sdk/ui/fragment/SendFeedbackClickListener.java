/*
 * Click handler that makes the contact-us fragment send its feedback on each press.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

class SendFeedbackClickListener implements View.OnClickListener {
    final ContactUsFragment fragment;

    SendFeedbackClickListener(ContactUsFragment fragment) {
        this.fragment = fragment;

    }

    public void onClick(View v) {
        fragment.sendFeedBack();
    }
}
