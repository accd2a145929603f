/*
 * Clear button handler that asks the optional date listener to clear the date instead of reporting
 * one, then closes the dialog.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

class DatePickerClearListener implements View.OnClickListener {

    final DatePickerDialog dialog;

    DatePickerClearListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(dialog.datePickerContract != null)
            dialog.datePickerContract.onClear();
        // Dismissal happens whether or not a listener is set.
        dialog.dismiss();
    }
}
