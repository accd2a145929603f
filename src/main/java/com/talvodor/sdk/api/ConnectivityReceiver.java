package com.talvodor.sdk.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.talvodor.sdk.tracking.Analytics;

/**
 * ConnectivityReceiver is used to handle intent notification of network connection changes.
 */

public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Handles Intent and cancels/schedules uploading appropriately to internet connection changes.
     *
     * @param context Context of a receiver.
     * @param intent Intent to handle.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Analytics.isEnabled()) {
            // True only when no network is available; a missing extra counts as connected.
            boolean noConnection = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (noConnection) {
                ApiManager.getInstance(context).cancelUpload();
            } else {
                // scheduleUpload keeps an existing alarm, so reschedule follows to force the
                // configured interval.
                ApiManager.getInstance(context).scheduleUpload();
                ApiManager.getInstance(context).reschedule();
            }
        }
    }
}
