/*
 * OK button handler that reports the dialog's shared calendar as epoch milliseconds to the
 * optional listener, then dismisses the dialog.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

class DatePickerOkListener implements View.OnClickListener {

    final DatePickerDialog dialog;

    DatePickerOkListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(dialog.datePickerContract != null)
            dialog.datePickerContract.onDateSelected(dialog.calendar.getTimeInMillis());
        dialog.dismiss();
    }
}
