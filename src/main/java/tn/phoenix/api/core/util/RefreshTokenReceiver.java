/*
 * Listens for a broadcast whose extras carry a "referrer" string. It URL-decodes that string and
 * pulls out the value that follows "refresh_token". A non-empty token is stored in default shared
 * preferences under "refresh_token_key", and a RefreshTokenReceivedEvent is then posted on the
 * default EventBus.
 */
package tn.phoenix.api.core.util;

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
    private static final String URL_KEY_REFERRER = "referrer";
    private static final String REFRESH_TOKEN_KEY = "refresh_token";

    @Override
    public void onReceive(Context context, Intent intent) {
        // get refresh_token inside referrer
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey(URL_KEY_REFERRER)) {
                String referrer = URLDecoder.decode(extras.getString(URL_KEY_REFERRER));

                StringBuilder refreshToken = new StringBuilder();
                extractRefreshToken(referrer, refreshToken);

                if (!TextUtils.isEmpty(refreshToken.toString())) {
                    // commit() writes synchronously, so subscribers to the event posted next can
                    // already read the stored token.
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                    sp.edit()
                        .putString("refresh_token_key", refreshToken.toString())
                        .commit();

                    EventBus.getDefault().post(new RefreshTokenReceivedEvent());
                }
            }
        }
    }

    /**
     * Appends the token to refreshToken and returns the referrer with the token pair removed. For
     * "a=1&refresh_token=abc&b=2", startIdx is 4 and endIdx is 21, so the token is "abc" and the
     * method returns "a=1&b=2". The +1 skips the single separator after the key. Math.min keeps
     * the start within range when the key ends the string, as in "x&refresh_token", which gives an
     * empty token.
     */
    private String extractRefreshToken(String referrer, StringBuilder refreshToken) {
        String resultStr = referrer;

        int startIdx = referrer.indexOf(REFRESH_TOKEN_KEY);
        if (startIdx >= 0) {
            String refToken = "";
            StringBuilder remainingStr = new StringBuilder();
            int endIdx = referrer.indexOf("&", startIdx + REFRESH_TOKEN_KEY.length());
            if (startIdx > 0) {
                remainingStr.append(referrer.substring(0, startIdx));
            }
            if (endIdx > 0) {
                remainingStr.append(referrer.substring(endIdx + 1, referrer.length()));
            }

            int realEndIdx = endIdx < 0 ? referrer.length() : endIdx;
            refToken = referrer.substring(Math.min(startIdx + REFRESH_TOKEN_KEY.length() + 1, realEndIdx), realEndIdx);
            refreshToken.append(refToken);

            // Removes the '&' left behind when the token pair was last, so "a=1&refresh_token=abc"
            // leaves "a=1".
            if (remainingStr.length() > 0) {
                if (remainingStr.charAt(remainingStr.length() - 1) == '&') {
                    remainingStr.deleteCharAt(remainingStr.length() - 1);
                }
            }
            resultStr = remainingStr.toString();
        }

        return resultStr;
    }
}
