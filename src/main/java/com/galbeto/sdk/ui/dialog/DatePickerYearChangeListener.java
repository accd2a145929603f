/*
 * Turns the year wheel's index into a calendar year by offsetting it from startYear, stores that
 * year in the dialog's shared calendar, and re-checks the day wheel.
 */
package com.galbeto.sdk.ui.dialog;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

class DatePickerYearChangeListener implements kankan.wheel.widget.OnWheelChangedListener {

    final DatePickerDialog dialog;
    final int startYear;
    final WheelView dayWheel;

    DatePickerYearChangeListener(DatePickerDialog dialog, int startYear, WheelView dayWheel) {
        this.dialog = dialog;
        this.startYear = startYear;
        this.dayWheel = dayWheel;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // Example: a startYear of 1950 and index 40 give 1990.
        final int year = startYear + newValue;
        dialog.calendar.set(Calendar.YEAR, year);
        // The day wheel is re-checked only while the dialog is attached to an activity; the year
        // is stored either way.
        if(dialog.getActivity() != null)
            dialog.checkDays(dayWheel, dialog.calendar);
    }
}
