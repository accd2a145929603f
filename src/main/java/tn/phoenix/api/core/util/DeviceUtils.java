/*
 * Static helpers that derive device identifiers from Android settings, telephony, Wi-Fi and build
 * values, and that read the app's version name or package name. Each identifier method hashes its
 * inputs to ints, packs them into a UUID and formats it in its own way: with a text prefix, as a
 * CRC32 decimal, or as bare hex. The two telephony-based methods return an empty string when the
 * device ID or SIM serial stays empty. The hex method uses only the Android ID and the build
 * serial.
 */
package tn.phoenix.api.core.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;
import java.util.zip.CRC32;

public class DeviceUtils {

    /**
     * Fields available to retrieve from PackageInfo model.
     */
    public enum PackageInfoField {
        APP_VERSION, // Version name of the package
        BUNDLE_ID // Namespace of your application, in the form com.example.appName

    }

    public static String createDeviceId(Context context) {
        final ContentResolver cr = context.getContentResolver();

        final String androidId = android.provider.Settings.Secure.getString(cr,
                android.provider.Settings.Secure.ANDROID_ID);

        String macAddress = "";
        String deviceId = "";
        String simSerialNumber = "";

        // Any exception here is swallowed. macAddress then stays empty, and the check below
        // replaces it with the Android ID.
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    macAddress += wifiInfo.getMacAddress();
                } else {
                    macAddress += androidId;
                }
            } else {
                macAddress += androidId;
            }
        } catch (Exception ignore) {
        }

        // If the telephony lookup throws, for example when the manager is missing, deviceId and
        // simSerialNumber stay empty and the method returns "".
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            deviceId += telephonyManager.getDeviceId();
            simSerialNumber += telephonyManager.getSimSerialNumber();
        } catch (Exception ignore) {
        }

        if (TextUtils.isEmpty(macAddress)) {
            macAddress += androidId;
        }

        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }

        if (TextUtils.isEmpty(simSerialNumber)) {
            return "";
        }

        // The MAC string is joined with the device name before hashing, so the same MAC on
        // different models gives a different most-significant half.
        final long macId = (macAddress + getDeviceName()).hashCode();
        final long deviceIdLong = deviceId.hashCode();
        final long simSerialNumberLong = simSerialNumber.hashCode();

        // The device ID hash goes into the upper 32 bits of the least-significant half, and the
        // SIM serial hash is ORed into it.
        UUID deviceUuid = new UUID(macId, deviceIdLong << 32 | simSerialNumberLong);

        String uuid = "FF" + deviceUuid.toString();

        return uuid;
    }

    /**
     * Follows the same steps as createDeviceId, but uses the Android ID where createDeviceId uses
     * the MAC and device name. The UUID text is then reduced to a CRC32 checksum, returned as a
     * decimal string between 0 and 4294967295.
     */
    public static String getDeviceIdCRC32(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        final ContentResolver cr = context.getContentResolver();
        // Prefixing with "" makes sure androidId is a String object, so hashCode below cannot fail
        // on a null.
        final String androidId = "" + android.provider.Settings.Secure.getString(cr,
                android.provider.Settings.Secure.ANDROID_ID);

        String simSerialNumber = "";
        String deviceId = "";

        try {
            simSerialNumber += tm.getSimSerialNumber();
            deviceId += tm.getDeviceId();
        } catch (Exception ignore) {
        }

        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }

        if (TextUtils.isEmpty(simSerialNumber)) {
            return "";
        }

        final long macId = androidId.hashCode();
        final long deviceIdLong = deviceId.hashCode();
        final long simSerialNumberLong = simSerialNumber.hashCode();

        UUID deviceUuid = new UUID(macId, deviceIdLong << 32 | simSerialNumberLong);
        String uuid = deviceUuid.toString();

        CRC32 c = new CRC32();
        c.update(uuid.getBytes());
        long checksum = c.getValue();

        String uniqueKey = String.valueOf(checksum);
        return uniqueKey;
    }

    public static String getDeviceIdHex(final Context context) {
        final ContentResolver cr = context.getContentResolver();
        final String androidId = "" + android.provider.Settings.Secure.getString(cr,
                android.provider.Settings.Secure.ANDROID_ID);
        // Needs no telephony access, so this method always returns a value rather than an empty
        // string.
        final String serialNumber = Build.SERIAL;

        final long androidIdLong = androidId.hashCode();
        final long serialNumberLong = serialNumber.hashCode();

        UUID deviceUuid = new UUID(androidIdLong, serialNumberLong);
        String uuid = deviceUuid.toString();
        // Removing the dashes leaves the UUID's 32 hex digits.
        String uRegistration = uuid.replace("-", "");

        return uRegistration;
    }

    /**
     * The check is case-sensitive. Manufacturer "HTC" with model "HTC One" gives "HTC One", while
     * "samsung" with "SM-G900" gives "Samsung SM-G900".
     */
    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Only the first character changes. Null or empty input yields "", and a string that already
     * starts with an uppercase letter comes back as it is.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Get package info for a specific field.
     */
    public static String getPackageInfo(Context context, PackageInfoField field) {
        // Stays null when there is no PackageManager or the package lookup fails.
        String result = null;

        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                PackageInfo info = null;
                info = pm.getPackageInfo(context.getPackageName(), 0);

                switch (field) {
                    case APP_VERSION:
                        result = info.versionName;
                        break;
                    case BUNDLE_ID:
                        result = info.packageName;
                        break;
                    default:
                        break;
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

}
