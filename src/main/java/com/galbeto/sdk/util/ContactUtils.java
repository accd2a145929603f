/*
 * Reads the device account email and phone number, but only when the needed runtime permissions
 * are granted. Also checks text against the shared email and phone patterns.
 */
package com.galbeto.sdk.util;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

public class ContactUtils {

    public static String getAccountEmail(Context ctx) {
        // Only the first account name matching EMAIL_PATTERN is kept; without the permission or a
        // match, the builder stays empty and the empty string is returned.
        StringBuilder emailBuilder = new StringBuilder();
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            AccountManager accountManager = AccountManager.get(ctx.getApplicationContext());
            Account[] accounts = accountManager.getAccounts();
            for (Account account : accounts) {
                if (ValidationPatterns.EMAIL_PATTERN.matcher(account.name).matches()) {
                    emailBuilder.append(account.name);
                    break;
                }
            }
        }
    return emailBuilder.toString();
    }

    public static boolean isEmail(CharSequence email) {
        return ValidationPatterns.EMAIL_PATTERN.matcher(email).matches();
    }


    public static String getPhoneNumber(Context ctx) {
        // Both READ_PHONE_STATE and READ_SMS must be granted; otherwise the empty string is
        // returned without querying the telephony service.
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // getLine1Number may return null when the number is not known.
            String mPhoneNumber = tMgr.getLine1Number();
            return mPhoneNumber;
        } else {
            return "";
        }
    }

    public static boolean isPhoneNumber(CharSequence str) {
        return ValidationPatterns.PHONE_PATTERN.matcher(str).matches();
    }

}
