/*
 * Maps the Android configuration orientation constants onto two enum values.
 */
package com.galbeto.sdk.util;

import android.content.res.Configuration;

enum Orientation {

    PORTRAIT(Configuration.ORIENTATION_PORTRAIT),
    LANDSCAPE(Configuration.ORIENTATION_LANDSCAPE);

    int value;

    Orientation(int value) {
        this.value = value;
    }

    /**
     * Linear search over the values; anything unmatched, such as ORIENTATION_UNDEFINED, raises
     * IllegalArgumentException instead of returning null.
     */
    public static Orientation fromValue(int value) {
        Orientation res = null;
        final Orientation[] values = Orientation.values();
        for (Orientation o : values) {
            if (o.value == value) {
                res = o;
                break;
            }
        }
        if (res == null) {
            throw new IllegalArgumentException("No orientation for value: " + value);
        }

        return res;
    }
}
