package com.galbeto.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.manager.TrackingManager;

import java.net.URLDecoder;

/**
 * The store's install-referrer broadcast: the referrer (a query string) is kept for the tracking
 * values and handed to {@link TrackingManager}, which tracks the install with it.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            referrer = URLDecoder.decode(referrer);
            DatingApplication app = (DatingApplication) context.getApplicationContext();
            app.getPreferencesManager().setInstallReferrer(referrer);
            app.getTrackingManager().handleReferrer(referrer);
            app.getTrackingManager().trackInstallReferrer(referrer);
        }
    }
}
