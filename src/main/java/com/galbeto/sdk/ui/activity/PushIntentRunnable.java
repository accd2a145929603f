/*
 * Handles a push notification intent deferred by MainActivity. When the "type" extra is present,
 * the serialized PushNotification under "data" handles the intent first, then the push message
 * manager does.
 */
package com.galbeto.sdk.ui.activity;

import android.content.Intent;
import android.util.Log;

import com.galbeto.sdk.gcm.PushNotification;
import com.galbeto.sdk.manager.PushMessageManager;

class PushIntentRunnable implements Runnable {

    final MainActivity activity;
    final Intent intent;

    PushIntentRunnable(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        PushMessageManager manager = activity.application.getPushMessageManager();
        String actionName = intent.getExtras().getString("type");
        if (actionName != null) {
            PushNotification pushNotification = (PushNotification) intent
                .getSerializableExtra("data");
            // Without the "data" extra, only a debug log line is written and neither handler runs.
            if (pushNotification == null) {
                Log.d(activity.TAG, "\nCouldn't find handler for action: " + actionName);
                return;
            }
            pushNotification.handleIntent(activity.application, intent);
            manager.handleActionIntent(intent);
        }
    }
}
