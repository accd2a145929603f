/*
 * Reports tablet status from a boolean resource and orientation from the current configuration,
 * and combines both for the tablet-landscape check.
 */
package com.galbeto.sdk.util;

import android.content.Context;

public class DisplayUtils {

    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(com.galbeto.sdk.R.bool.isTablet);
    }

    public static boolean isPortrait(Context ctx) {
        return getOrientation(ctx) == Orientation.PORTRAIT;
    }

    public static boolean isLandscape(Context ctx) {
        return getOrientation(ctx) == Orientation.LANDSCAPE;
    }

    public static Orientation getOrientation(Context ctx) {
        // Orientation.fromValue throws IllegalArgumentException for values other than portrait or
        // landscape, so isPortrait and isLandscape throw as well.
        return Orientation.fromValue(ctx.getResources().getConfiguration().orientation);
    }

    public static boolean isTabletLandscape(Context context) {
        return isTablet(context) && isLandscape(context);
    }

}
