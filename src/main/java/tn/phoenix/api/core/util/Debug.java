package tn.phoenix.api.core.util;

import android.util.Log;

public class Debug {

    private static final String TAG = "PhoenixAPI";

    /**
     * Maximum length logged in one call.
     */
    private static final int MAX_LONG_SIZE = 1000;

    private final boolean enable;

    public Debug(boolean enable) {
        this.enable = enable;
    }

    /**
     * Creates a Debug Log message
     *
     * @param msg Message to be logged
     */
    public void logD(String msg) {
        logD(TAG, msg);
    }

    public void logD(String tag, String msg) {
        if (enable) {
            if (msg.length() > MAX_LONG_SIZE) {
                final int howMuchToShowLonger = msg.length() / MAX_LONG_SIZE;
                for (int i = 0; i <= howMuchToShowLonger; i++) {
                    int start = i * MAX_LONG_SIZE;
                    int end = (i + 1) * MAX_LONG_SIZE;
                    if (end > msg.length()) {
                        end = msg.length();
                    }
                    Log.d(tag, msg.substring(start, end));
                }
            } else {
                Log.d(tag, msg);
            }
        }
    }

    /**
     * Creates an Error Log message.
     *
     * @param msg Message to be logged
     */
    public void logE(String msg) {
        if (enable) {
            Log.e(TAG, msg);
        }
    }

}
