package com.galbeto.sdk.ui.dialog;

import android.widget.CompoundButton;

/**
 * The number can only be saved while the over-18 box is checked.
 */
class AgeCheckerListener implements CompoundButton.OnCheckedChangeListener {

    final SmsDialog dialog;

    AgeCheckerListener(SmsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        dialog.saveButton.setEnabled(isChecked);
    }
}
