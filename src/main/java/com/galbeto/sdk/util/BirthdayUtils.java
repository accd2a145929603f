package com.galbeto.sdk.util;

import java.util.Calendar;

/**
 * Members must be adults.
 */
public final class BirthdayUtils {

    public static final int MIN_AGE = 18;

    private BirthdayUtils() {
    }

    /**
     * True when someone born at birthdayTime is at least {@link #MIN_AGE} years old today.
     */
    public static boolean isBirthdayAllowed(long birthdayTime) {
        Calendar latestAllowed = Calendar.getInstance();
        latestAllowed.add(Calendar.YEAR, -MIN_AGE);
        return birthdayTime <= latestAllowed.getTimeInMillis();
    }
}
