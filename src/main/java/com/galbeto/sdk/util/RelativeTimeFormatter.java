/*
 * Turns a millisecond timestamp into a short relative label built from localized hint strings. The
 * label is chosen in this order: yesterday, hours ago, minutes ago or just now, today, weekday
 * within six days, then full date. getInstance must run before formatRelative, because it stores
 * the context and loads the hints into static fields the formatter reads.
 */
package com.galbeto.sdk.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Tool for formatting timestamps in display string
 * like "X hours ago" or "yesterday, HH:mm" time.
 */
public class RelativeTimeFormatter extends DateUtils {

    /**
     * Created on the first getInstance call, and the hint strings are read only at that time.
     */
    private static RelativeTimeFormatter instance;

    private static String yesterdayHint;

    private static String todayHint;

    private static String justNowHint;

    private static String minutesAgoHint;

    private static String hoursAgoHint;

    private static String hours234AgoHint;

    private static String hourAgoHint;


    /**
     * Replaced with the application context on every getInstance call.
     */
    protected static Context context;


    /**
     * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7, so index 0 is unused;
     * built with the default locale when the class loads.
     */
    private static String[] shortWeekdays = new DateFormatSymbols().getShortWeekdays();

    protected RelativeTimeFormatter() {

    }

    public static RelativeTimeFormatter getInstance(Context ctx) {

        context = ctx.getApplicationContext();

        if (instance == null) {
            instance = new RelativeTimeFormatter();

            yesterdayHint = context.getResources().getString(com.galbeto.sdk.R.string.hint_timestamp_yesterday);
            todayHint = context.getResources().getString(com.galbeto.sdk.R.string.hint_timestamp_today);
            justNowHint = context.getResources().getString(com.galbeto.sdk.R.string.hint_timestamp_just_now);
            minutesAgoHint = context.getResources().getString(com.galbeto.sdk.R.string.hint_timestamp_minutes_ago);
            hoursAgoHint = context.getResources().getString(com.galbeto.sdk.R.string.hint_timestamp_hours_ago);
            hours234AgoHint = context.getResources().getString(com.galbeto.sdk.R.string.hint_timestamp_hour234_ago);
            hourAgoHint = context.getResources().getString(com.galbeto.sdk.R.string.hint_timestamp_hour_ago);

        }
        return instance;
    }

    /**
     * @return true if passed time in local time zone is yesterday
     */
    public static boolean isYesterday(long time) {
        final Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);

        final Calendar today = Calendar.getInstance();

        // Calendar.add moves across month and year boundaries, so comparing year and day of year
        // afterwards stays correct on the first of a month or year.
        today.add(Calendar.DAY_OF_MONTH, -1);


        return today.get(Calendar.YEAR) == date.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Formats the time relative to now: yesterday with time, hours or minutes ago,
     * just now, today, weekday with time within six days, otherwise date and time.
     */
    public String formatRelative(long time) {

        Calendar curCal = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        long diff = 0;
        // A zero time leaves diff at 0 and cal at the current time, so it formats as just now.
        if (time != 0) {
            cal.setTimeInMillis(time);
            diff = curCal.getTimeInMillis() - time;
        }

        // Example: a diff of 2h30m, 9,000,000 ms, gives hours 2, minutes 150 - 120 = 30 and secs
        // 9000; the hours branch then uses only the 2.
        long hours = diff / (60 * 60 * 1000);
        long minutes = (diff / (60 * 1000)) - hours * 60;
        long secs = diff / 1000;




        boolean today = isToday(time);
        boolean yesterday = isYesterday(time);

        SimpleDateFormat df = new SimpleDateFormat(context.getString(com.galbeto.sdk.R.string.time_format));
        String time_str = df.format(cal.getTime());

        String res = null;
        // Yesterday is checked first, so a time 3 hours ago that crosses midnight shows the
        // yesterday hint with its time.
        if (yesterday) {
            res = String.format(yesterdayHint, time_str);
        } else if (hours > 0 && hours < 23) {
            String postfix = null;
            // Hours 1 and 21 use the singular hint, 2 to 4 and 22 to 24 the hour234 hint, and the
            // rest the plural hint, each formatted with the hour count.
            if (hours == 1 || hours == 21) {
                postfix = hourAgoHint;
            } else if ((hours >= 2 && hours <= 4) || (hours >= 22 && hours <= 24)) {
                postfix = hours234AgoHint;
            } else {
                postfix = hoursAgoHint;
            }
            res = String.format(postfix, hours);
        } else if (hours <= 0) {
            if (minutes > 0) {
                res = String.format(minutesAgoHint, minutes);
            } else {
                res = justNowHint;
            }
        } else  if (today) {
            res = todayHint;
        } else {
            // 518400000 ms is six days; times newer than that show the short weekday plus the
            // time.
            if((curCal.getTimeInMillis() - time) < 518400000) {
                res = shortWeekdays[cal.get(Calendar.DAY_OF_WEEK)] + ", " + time_str;
            } else {
                // Older times join an abbreviated-month date and the time, taken from two separate
                // formatDateTime calls.
                res = formatDateTime(context, time, FORMAT_ABBREV_MONTH) +
                        ", " + formatDateTime(context, time, FORMAT_SHOW_TIME);
            }
        }
        return res;
    }
}
