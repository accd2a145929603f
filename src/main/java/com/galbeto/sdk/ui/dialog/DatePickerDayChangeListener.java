/*
 * Copies the day wheel's position into the dialog's shared calendar.
 */
package com.galbeto.sdk.ui.dialog;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

class DatePickerDayChangeListener implements kankan.wheel.widget.OnWheelChangedListener {
    final DatePickerDialog dialog;

    DatePickerDayChangeListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // Wheel indexes start at 0 while DAY_OF_MONTH starts at 1, so index 0 becomes day 1 and
        // index 30 becomes day 31.
        dialog.calendar.set(Calendar.DAY_OF_MONTH, newValue + 1);
    }
}
