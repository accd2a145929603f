/*
 * Handles a broadcast whose "referrer" extra holds a URL-encoded query string. It pulls out the
 * value that follows "refresh_token". If that value is not empty, it stores it in the default
 * shared preferences and posts a RefreshTokenReceivedEvent on the default EventBus.
 */
package tn.phoenix.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;

import tn.phoenix.api.models.messages.RefreshTokenReceivedEvent;

public class RefreshTokenReceiver extends BroadcastReceiver {
    private static final String TAG = "Token Receiver";
    private static final String REFRESH_TOKEN_KEY = "refresh_token";
    private static final String URL_KEY_REFERRER = "referrer";
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if ((extras != null) && extras.containsKey(URL_KEY_REFERRER)) {
            String referrer = URLDecoder.decode(extras.getString(URL_KEY_REFERRER));
            StringBuilder cutValueBuffer = new StringBuilder();
            extractRefreshToken(referrer, cutValueBuffer);
            String refreshToken = cutValueBuffer.toString();
            if (!TextUtils.isEmpty(refreshToken)) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                // Stored under refresh_token_key, not the name used to find it in the referrer.
                // commit writes synchronously, so the preference is saved before the event is
                // posted.
                preferences.edit().putString("refresh_token_key", refreshToken).commit();
                EventBus.getDefault().post(new RefreshTokenReceivedEvent());
            }
        }
    }

    /**
     * Appends the token value to cutValueBuffer and returns the referrer without that pair.
     * Example: "a=1&refresh_token=XYZ&b=2" gives start 4 and end 21, so the buffer gets "XYZ" and
     * the result is "a=1&b=2".
     */
    private String extractRefreshToken(String orig, StringBuilder cutValueBuffer) {
        int start = orig.indexOf(REFRESH_TOKEN_KEY);
        if (start >= 0) {
            StringBuilder newOrig = new StringBuilder();
            // The search for '&' starts after the key, so a separator before the key is never
            // taken as the end.
            int end = orig.indexOf('&', start + REFRESH_TOKEN_KEY.length());
            if (start > 0) {
                newOrig.append(orig.substring(0, start));
            }
            if (end > 0) {
                newOrig.append(orig.substring(end + 1, orig.length()));
            }
            // Without a following '&', the value runs to the end of the string.
            final int fixEnd = end >= 0 ? end : orig.length();
            // The +1 skips the '=' after the key. Math.min keeps the start from passing fixEnd
            // when the key ends the string, which gives an empty value.
            cutValueBuffer.append(orig.substring(Math.min(start + REFRESH_TOKEN_KEY.length() + 1, fixEnd), fixEnd));
            // drop a trailing '&' left after cutting out the token
            if ((newOrig.length() > 0) && (newOrig.charAt(newOrig.length() - 1) == '&')) {
                newOrig.deleteCharAt(newOrig.length() - 1);
            }
            return newOrig.toString();
        }
        return orig;
    }
}
