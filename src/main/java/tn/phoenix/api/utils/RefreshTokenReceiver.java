/*
 * Handles a broadcast carrying a URL-encoded "referrer" extra and cuts the refresh_token parameter
 * out of it. When a non-empty token is found, it is saved in default shared preferences under
 * "refresh_token_key". A RefreshTokenReceivedEvent is then posted on the default EventBus. Because
 * the save uses a synchronous commit before the post, subscribers can read the stored token.
 */
package tn.phoenix.api.utils;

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
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey(URL_KEY_REFERRER)) {
            // Decoding first lets an encoded referrer such as refresh_token%3Dabc be matched as
            // refresh_token=abc.
            String referredBy = URLDecoder.decode(bundle.getString(URL_KEY_REFERRER));
            StringBuilder buffer = new StringBuilder();
            // Only the value written into the buffer is used; the trimmed query string it returns
            // is ignored here.
            extractRefreshToken(referredBy, buffer);
            String refreshToken = buffer.toString();
            if (!TextUtils.isEmpty(refreshToken)) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                preferences.edit().putString("refresh_token_key", refreshToken).commit();
                EventBus.getDefault().post(new RefreshTokenReceivedEvent());
            }
        }
    }

    // Cuts the refresh token parameter out of the query string: its value goes into
    // cutValueBuffer, the remaining query string is returned.
    private String extractRefreshToken(String orig, StringBuilder cutValueBuffer) {
        // Matches the first occurrence of the key text anywhere in the string, not only at a
        // parameter boundary.
        final int refreshTokenIndex = orig.indexOf(REFRESH_TOKEN_KEY);
        if (refreshTokenIndex >= 0) {
            final StringBuilder builder = new StringBuilder();
            // For "a=1&refresh_token=xyz&b=2" the key is at 4 and the next "&" at 21. The value
            // runs from 18 (past the key and one separator) to 21, giving "xyz", and the remainder
            // becomes "a=1&b=2".
            final int extraIndex = orig.indexOf("&", refreshTokenIndex + REFRESH_TOKEN_KEY.length());
            if (refreshTokenIndex > 0) {
                builder.append(orig.substring(0, refreshTokenIndex));
            }
            if (extraIndex > 0) {
                builder.append(orig.substring(extraIndex + 1, orig.length()));
            }
            final int endOfCutIndex = extraIndex < 0 ? orig.length() : extraIndex;
            // Math.min keeps the start in range when the key ends the string, e.g.
            // "x=refresh_token" yields an empty value rather than an out-of-range substring.
            cutValueBuffer.append(orig.substring(Math.min(refreshTokenIndex + REFRESH_TOKEN_KEY.length() + 1, endOfCutIndex), endOfCutIndex));
            if (builder.length() > 0) {
                // When the token was the last parameter, "a=1&refresh_token=xyz" leaves "a=1&", so
                // the trailing "&" is dropped.
                if (builder.charAt(builder.length() - 1) == '&') {
                    builder.deleteCharAt(builder.length() - 1);
                }
            }
            return builder.toString();
        }
        return orig;
    }
}
