/*
 * Derives device identifiers by hashing strings such as the Android ID, Wi-Fi MAC, IMEI, SIM
 * serial and build serial, and packing the int hash codes into the two 64-bit halves of a UUID.
 * There are three separate formats: "FF" plus the UUID, the CRC32 of the UUID text, and the UUID
 * as bare hex. Telephony and Wi-Fi reads sit in try blocks, so a failing read leaves its part as
 * an empty string. A helper also returns the app's version name or package name.
 */
package tn.phoenix.api.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;
import java.util.zip.CRC32;

public class DeviceUtils {

    public enum PackageInfoField {
        APP_VERSION,
        BUNDLE_ID
    }

    /**
     * The high half hashes the Wi-Fi part plus the device name, and the low half packs the IMEI
     * and SIM serial hashes. Returns "" when a telephony read throws before its value is set.
     */
    public static String createDeviceId(Context context) {
        String wifiId = "";
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wInfo = null;
            if (wifiManager != null) {
                wInfo = wifiManager.getConnectionInfo();
            }
            if (wInfo != null) {
                // Uses the MAC when connection info exists, otherwise the Android ID; an exception
                // leaves wifiId empty until the fallback below.
                wifiId = wifiId + wInfo.getMacAddress();
            } else {
                wifiId = wifiId + androidId;
            }
        } catch (Exception e) {
        }

        String imei = "";
        String simSerialCode = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = "" + tm.getDeviceId();
            simSerialCode = "" + tm.getSimSerialNumber();
        } catch (Exception e) {
        }

        if (TextUtils.isEmpty(wifiId)) {
            wifiId = wifiId + androidId;
        }

        String finalId = "";
        if (!TextUtils.isEmpty(imei)) {
            if (!TextUtils.isEmpty(simSerialCode)) {
                long wifiAndAndroidHash = (wifiId + getDeviceName()).hashCode();
                // The IMEI hash fills the upper 32 bits, but the SIM hash is sign-extended before
                // the OR, so a negative one also sets every upper bit; e.g. -1 yields all 64 bits
                // set.
                long hashIS = (((long) imei.hashCode()) << 32) | simSerialCode.hashCode();
                UUID uuid = new UUID(wifiAndAndroidHash, hashIS);
                finalId = "FF" + uuid.toString();
            }
        }
        return finalId;
    }

    /**
     * Same telephony scheme, but with the Android ID hash as the high half. The UUID text is then
     * reduced to its CRC32, returned as an unsigned decimal string between 0 and 4294967295.
     */
    public static String getDeviceIdCRC32(Context context) {

        TelephonyManager tm = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        // Prefixing "" turns a null Android ID into the text "null" instead of failing at
        // hashCode.
        String anid = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String imei = "";
        String simSerialCode = "";
        try {
            simSerialCode = "" + tm.getSimSerialNumber();
            imei = "" + tm.getDeviceId();
        } catch (Exception e) {
        }
        long androidIdHash = anid.hashCode();

        String finalId = "";
        if (!TextUtils.isEmpty(imei)) {
            if (!TextUtils.isEmpty(simSerialCode)) {
                long hashIS = (((long) imei.hashCode()) << 32) | simSerialCode.hashCode();
                UUID uuid = new UUID(androidIdHash, hashIS);
                finalId = uuid.toString();
                CRC32 crc = new CRC32();
                crc.update(finalId.getBytes());
                finalId = String.valueOf(crc.getValue());
            }
        }
        return finalId;
    }

    /**
     * Needs no telephony access: the UUID is built from the Android ID and Build.SERIAL hashes,
     * and removing the dashes leaves 32 hex characters.
     */
    public static String getDeviceIdHex(Context context) {

        String anid = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String buildSerial = Build.SERIAL;
        long androidIdHash = anid.hashCode();
        long buildSerialHash = buildSerial.hashCode();

        UUID uuid = new UUID(androidIdHash, buildSerialHash);
        String uniqId = uuid.toString();
        return uniqId.replace("-", "");
    }


    /**
     * The startsWith check is case-sensitive; manufacturer "xyz" with model "Q1" gives "Xyz Q1",
     * while model "xyzQ1" gives "XyzQ1".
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
     * Only the first character is upper-cased; null or empty input returns "".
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
     * Returns null when the package manager is null or the lookup of the app's own package fails.
     */
    public static String getPackageInfo(Context ctx, PackageInfoField field) {
        try {
            PackageManager pm = ctx.getPackageManager();
            if (pm != null) {
                PackageInfo pInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
                switch (field) {
                    case APP_VERSION:
                        return pInfo.versionName;
                    case BUNDLE_ID:
                        return pInfo.packageName;
                    default:
                        return null;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
