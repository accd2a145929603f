/*
 * Independent static helpers: a shared number format, date formatting and parsing, screen size,
 * password length checks against integer resources, debug-only sanity checks gated by
 * Logger.isDebug, resource and intent lookups, and a snackbar with recolored text. Screen width
 * and height each query the default display again on every call.
 */
package com.galbeto.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galbeto.sdk.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

    public static DecimalFormat decimalFormat;

    static {
        // Uses the number format of the default locale, then sets '.' decimals, space grouping and
        // up to 8 fraction digits; for example 1234567.123456789 becomes "1 234 567.12345679".
        decimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance();
        final DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(' ');
        decimalFormat.setMaximumFractionDigits(8);
        // getDecimalFormatSymbols returns a copy, so the edited symbols take effect only once they
        // are set back here.
        decimalFormat.setDecimalFormatSymbols(symbols);
    }

    public static String formatMediumDate(long dateMillis, Context ctx) {
        Date date = new Date(dateMillis);
        String res = DateFormat.getMediumDateFormat(ctx).format(date);
        return res;
    }

    public static int getScreenWidth(Context ctx) {
        return getDisplaySize(ctx).x;
    }

    public static int getScreenHeight(Context ctx) {
        return getDisplaySize(ctx).y;
    }

    private static Point getDisplaySize(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // getSize reports the size for the current rotation, so width and height swap when the
        // device turns.
        display.getSize(size);
        return size;
    }


    /**
     * Parses a stamp of the form yyyy-MM-ddTHH:mm:ss with no zone, read in the device time zone;
     * on a ParseException it logs and returns 0.
     */
    public static long parseDateTime(String dateTimeStr) {
        long res = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            res = sdf.parse(dateTimeStr).getTime();
        } catch (ParseException e) {
            Logger.logError("Utils", e.getMessage(), e);
        }
        return res;
    }


    /**
     * Runs only in debug mode: looks for a MainActivity class under the app's package and logs a
     * debug line if it is missing, without throwing.
     */
    public static void checkMainActivity(Context context) {
        if (Logger.isDebug()) {
            String packageName = context.getPackageName();
            try {
                Class.forName(packageName + ".ui.activity.MainActivity");
            } catch (ClassNotFoundException e) {
                Logger.debug("Utils", "MainActivity in project not found");
            }
        }
    }

    public static String stripHtml(String source) {
        Spanned text = Html.fromHtml(source);
        return text.toString();
    }

    /**
     * Length limits are inclusive and read from resources on each call; a whitespace-only string
     * fails even when its length fits, e.g. six spaces against a minimum of 6.
     */
    public static boolean isValidPassword(Context ctx, String pass) {
        return !TextUtils.isEmpty(pass) &&
                pass.length() >= getPasswordMinLength(ctx) &&
                pass.length() <= getPasswordMaxLength(ctx) &&
                pass.trim().length() != 0;
    }

    public static int getPasswordMinLength(Context context) {
        return context.getResources().getInteger(R.integer.Loginregistration_Password_MinLength);
    }

    public static int getPasswordMaxLength(Context context) {
        return context.getResources().getInteger(R.integer.Loginregistration_Password_MaxLength);
    }

    public static void checkDebugState(Context context) {
        if (Logger.isDebug()) {
        }
    }

    /**
     * In debug mode only, throws a RuntimeException naming the resource entry when the string is
     * empty; otherwise the check is skipped.
     */
    public static void requireNonEmptyString(Context appContext, int stringResId) {
        if (Logger.isDebug()) {
            if (TextUtils.isEmpty(appContext.getString(stringResId))) {
                final String resName = appContext.getResources().getResourceEntryName(stringResId);
                throw new RuntimeException(resName + " is empty");
            }
        }
    }

    public static boolean isIntentResolvable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the ones an
        // implicit startActivity can reach.
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    public static float getFloatResource(Context context, int resId) {
        final TypedValue typedValue = new TypedValue();
        // Passing true resolves references, so a resource that aliases a float also works.
        context.getResources().getValue(resId, typedValue, true);
        return typedValue.getFloat();
    }

    public static void showSnackbar(@NonNull View view, @StringRes int resId, int duration) {
        Snackbar snackbar = Snackbar.make(view, resId, duration);
        // Finds the snackbar's text view by the snackbar_text id so its color can be changed
        // before showing.
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(view.getResources().getColor(R.color.textColorPrimaryInverse));
        snackbar.show();
    }


}
