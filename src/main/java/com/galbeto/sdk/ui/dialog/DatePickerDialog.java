/*
 * Builds year, month and day wheels for one date held in a Calendar, and by default makes the
 * latest year 18 years before the current one. The factory stores the calendar and optional year
 * bounds as arguments, and onCreate reads them, or saved state, into fields. The view is inflated
 * in onCreateView but filled in onActivityCreated, once getView returns it. Wheel listeners
 * receive this dialog and the day wheel, and checkDays rebuilds the day wheel after the month or
 * year changes. Subclasses can swap the layout and adapters through the protected hooks.
 */
package com.galbeto.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StyleIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.adapter.SelectableNumericWheelAdapter;
import com.galbeto.sdk.ui.adapter.SelectableTextWheelAdapter;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import kankan.wheel.widget.WheelView;

public class DatePickerDialog extends DialogFragment {

    protected static final String ARG_CALENDAR = "timeInMillis";
    protected static final String MAX_YEAR = "max_year";
    protected static final String MIN_YEAR_SHIFT = "min_year_shift";

    DatePickerListener datePickerContract;
    protected Calendar calendar;
    private int maxYear;
    /**
     * Number of years below maxYear that the wheel covers when the arguments give no shift.
     */
    private int minYearShift = 100;

    /**
     * A zero time, max year or shift means "not given": the calendar stays at the current time and
     * the missing keys fall back to defaults in onCreate. The minYear parameter is stored under
     * the shift key and is used as a count of years below maxYear.
     */
    protected static void initDatePicker(DatePickerDialog suppliedFragment, long initialTimeInMillis, int maxYear, int minYear) {
        Bundle args = new Bundle();

        Calendar calendar = Calendar.getInstance();
        if (initialTimeInMillis != 0) {
            calendar.setTimeInMillis(initialTimeInMillis);
        }
        args.putSerializable(ARG_CALENDAR, calendar);
        if (maxYear != 0) {
            args.putInt(MAX_YEAR, maxYear);
        }
        if (minYear != 0) {
            args.putInt(MIN_YEAR_SHIFT, minYear);
        }
        suppliedFragment.setArguments(args);
    }

    public static DatePickerDialog newInstance(long initialTimeInMillis, int maxYear, int minYearShift) {
        DatePickerDialog fragment = new DatePickerDialog();
        initDatePicker(fragment, initialTimeInMillis, maxYear, minYearShift);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        calendar = (Calendar) args.getSerializable(ARG_CALENDAR);
        maxYear = args.getInt(MAX_YEAR);
        // getInt with a default keeps the field's 100 when the key is absent, whereas maxYear
        // reads as 0 and is resolved later in initDatePickerView.
        minYearShift = args.getInt(MIN_YEAR_SHIFT, minYearShift);
        setStyle(STYLE_NO_TITLE, StyleIds.Dialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is not part of the saved state, so a recreated dialog arrives here without
        // one and closes itself instead of showing a picker with no receiver.
        if (datePickerContract == null) {
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(ARG_CALENDAR, calendar);
        outState.putInt(MAX_YEAR, maxYear);
        outState.putInt(MIN_YEAR_SHIFT, minYearShift);
        super.onSaveInstanceState(outState);
    }

    protected int getLayoutId() {
        return LayoutIds.dialog_date_picker;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDatePickerView();
    }

    public void initDatePickerView() {
        View pickerDialog = getView();
        WheelView wheelYears = (WheelView) pickerDialog.findViewById(ViewIds.date_picker_wheel_year);
        WheelView wheelMonths = (WheelView) pickerDialog.findViewById(ViewIds.date_picker_wheel_month);
        WheelView wheelDays = (WheelView) pickerDialog.findViewById(ViewIds.date_picker_wheel_day);

        int year = calendar.get(Calendar.YEAR);
        // Example: with the current year Y and no max year given, maxYear becomes Y - 18, so with
        // the default shift of 100 the wheel runs from Y - 118 to Y - 18, and a calendar year of Y
        // - 30 sits at index 88.
        if (maxYear == 0) {
            maxYear = Calendar.getInstance().get(Calendar.YEAR) - 18;
        }
        int minYear = maxYear - minYearShift;
        int yearIndex = year - minYear;
        wheelYears.setViewAdapter(createWheelNumericAdapter(getActivity(), minYear, maxYear, yearIndex));
        wheelYears.setCurrentItem(yearIndex);
        wheelYears.addChangingListener(new DatePickerYearChangeListener(this, minYear, wheelDays));

        int month = calendar.get(Calendar.MONTH);
        // getMonths can return a thirteenth entry, so only the first twelve names are copied, to
        // match Calendar.MONTH values 0 to 11.
        String months[] = new DateFormatSymbols().getMonths();
        String monthsArray[] = new String[12];
        for (int i = 0; i < months.length; i++) {
            if (i < 12) {
                monthsArray[i] = months[i];
            }
        }
        wheelMonths.setViewAdapter(createWheelNumericAdapter(getActivity(), monthsArray, month));
        wheelMonths.setCurrentItem(month);
        wheelMonths.addChangingListener(new DatePickerMonthChangeListener(this, wheelDays));

        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Days start at 1 but wheel indexes start at 0, hence the minus one.
        wheelDays.setViewAdapter(createWheelNumericAdapter(getActivity(), 1, days, dayOfMonth - 1));
        wheelDays.setCurrentItem(dayOfMonth - 1);
        wheelDays.addChangingListener(new DatePickerDayChangeListener(this));

        Button buttonPositive = (Button) pickerDialog.findViewById(ViewIds.dialog_positive_button);
        buttonPositive.setOnClickListener(new DatePickerOkListener(this));

        Button buttonNegative = (Button) pickerDialog.findViewById(ViewIds.dialog_negative_button);
        buttonNegative.setVisibility(View.VISIBLE);
        buttonNegative.setOnClickListener(new DatePickerClearListener(this));

    }

    protected SelectableNumericWheelAdapter createWheelNumericAdapter(Context context, int minValue, int maxValue, int currentValue) {
        return new SelectableNumericWheelAdapter(context, minValue, maxValue, currentValue);
    }

    protected SelectableTextWheelAdapter createWheelNumericAdapter(Context context, String values[], int currentValue) {
        return new SelectableTextWheelAdapter(context, values, currentValue);
    }

    /**
     * The calendar must already hold the new year and month. Example: with day 31 selected (index
     * 30) and a 30-day month, min(30, 31) gives 30, so the wheel is rebuilt for 1 to 30 and moves
     * to index 29.
     */
    final void checkDays(WheelView wheelDays, Calendar calendar) {
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int newDays = Math.min(maxDays, wheelDays.getCurrentItem() + 1);

        wheelDays.setViewAdapter(createWheelNumericAdapter(getActivity(), 1, maxDays, newDays - 1));
        wheelDays.setCurrentItem(newDays - 1, true);
    }


    public void setDatePickerContract(DatePickerListener birthdayPickerContract) {
        this.datePickerContract = birthdayPickerContract;
    }

}
