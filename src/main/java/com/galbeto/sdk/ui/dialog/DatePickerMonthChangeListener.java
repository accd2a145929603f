/*
 * Writes the month wheel's position into the dialog's shared calendar, then has the dialog
 * re-check the day wheel.
 */
package com.galbeto.sdk.ui.dialog;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

class DatePickerMonthChangeListener implements kankan.wheel.widget.OnWheelChangedListener {

    final DatePickerDialog dialog;
    final WheelView dayWheel;

    DatePickerMonthChangeListener(DatePickerDialog dialog, WheelView dayWheel) {
        this.dialog = dialog;
        this.dayWheel = dayWheel;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // The index maps straight onto the zero-based Calendar.MONTH, so index 0 is January.
        dialog.calendar.set(Calendar.MONTH, newValue);
        // This must follow the set so that checkDays sees the new month.
        dialog.checkDays(dayWheel, dialog.calendar);
    }
}
