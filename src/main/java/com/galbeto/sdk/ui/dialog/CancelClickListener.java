package com.galbeto.sdk.ui.dialog;

import android.view.View;

/**
 * Tracks the close click, then closes the dialog.
 */
class CancelClickListener implements View.OnClickListener {

    final SmsDialog dialog;

    CancelClickListener(SmsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.trackCloseButtonClick();
        dialog.dismiss();
    }
}
