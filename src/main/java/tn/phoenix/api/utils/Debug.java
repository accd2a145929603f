/*
 * Wraps Android debug and error logging behind one flag fixed at construction; when it is false,
 * every call does nothing.
 */
package tn.phoenix.api.utils;

import android.util.Log;

public class Debug {

    private static final int MAX_LONG_SIZE = 1000;
    private static final String TAG = "PhoenixAPI";
    private final boolean enable;

    public Debug(boolean enable) {
        this.enable = enable;
    }

    public void logD(String message) {
        logD(TAG, message);
    }


    public void logD(String tag, String message) {
        if (enable) {
            // Longer messages are logged in 1000-character pieces, e.g. 2500 characters gives
            // cycles 2 and three lines: 0–1000, 1000–2000 and 2000–2500.
            if (message.length() > MAX_LONG_SIZE) {
                int cycles = message.length() / MAX_LONG_SIZE;
                for (int i = 0; i <= cycles; i++) {
                    int start = i * MAX_LONG_SIZE;
                    int end = (i + 1) * MAX_LONG_SIZE;
                    end = end > message.length() ? message.length() : end;
                    Log.d(tag, message.substring(start, end));
                }
            } else {
                Log.d(tag, message);
            }
        }
    }

    /**
     * Error messages always use the default tag and are not split into pieces.
     */
    public void logE(String exception) {
        if (enable) {
            Log.e(TAG, exception);
        }
    }
}
