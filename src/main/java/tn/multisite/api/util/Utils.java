/*
 * Static helpers: one shared number formatter for doubles, an MD5 hex digest of a string, and the
 * telephony device id read through the system service.
 */
package tn.multisite.api.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Utils {
    public static final String TAG = "Utils";
    /**
     * Shared by every formatDouble call; the static block below sets its symbols and fraction
     * limit once when the class loads.
     */
    public static DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance();


    static {
        // getDecimalFormatSymbols returns a copy, so the separator changes only take effect once
        // setDecimalFormatSymbols stores them back.
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(' ');
        decimalFormat.setMaximumFractionDigits(8);
        decimalFormat.setDecimalFormatSymbols(symbols);
    }

    public static String formatDouble(double d) {
        // At most 8 fraction digits with '.' as the decimal point, so 1.0/3 formats as 0.33333333
        // and 2.0 as 2.
        return decimalFormat.format(d);
    }

    public static String getMd5Hash(String input) {
        try {
            StringBuilder builder = new StringBuilder();
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(input.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            BigInteger bigInt = new BigInteger(1, messageDigest);
            // BigInteger hex drops leading zeros, so a digest whose first byte is 0x0f gives 31
            // characters; the loop below pads it back to 32.
            String digestStr = bigInt.toString(16);
            builder.append(digestStr);

            if (builder.length() == 0) {
                builder.setLength(1);
            }
            while (builder.length() < 32) {
                builder.insert(0, '0');
            }

            return builder.toString();

        } catch (NoSuchAlgorithmException e) {
        }
        return null;
    }

    public static String getTelephonyDeviceId(Context context){
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String telephonyDeviceId = "";
        try {
            // A null id leaves the empty string, and any exception thrown here also yields the
            // empty string.
            String deviceId = telephonyManager.getDeviceId();
            if (deviceId != null) {
                telephonyDeviceId = deviceId;
            }
        } catch (Exception ignored) {}

        return telephonyDeviceId;
    }
}
