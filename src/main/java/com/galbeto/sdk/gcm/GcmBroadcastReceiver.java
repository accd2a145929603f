package com.galbeto.sdk.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galbeto.sdk.DatingApplication;

/**
 * Receives the push messages the server sends through Google Cloud Messaging
 * (com.google.android.c2dm.intent.RECEIVE) and hands them to the push message manager.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_RECEIVE.equals(intent.getAction()) && intent.getExtras() != null) {
            DatingApplication app = (DatingApplication) context.getApplicationContext();
            app.getPushMessageManager().handlePushIntent(intent);
        }
    }
}
