package com.galbeto.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.manager.NotificationManager;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.NotificationData.NotificationType;

/**
 * Fired by the reminder alarms of {@link NotificationManager}: shows the "sign up" or "log in"
 * reminder notification, whose tap opens the auth screen, and counts the reminder. The next
 * sign-up reminder is armed right away, later by the next interval.
 */
public class AuthorizeRemindersReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DatingApplication app = (DatingApplication) context.getApplicationContext();
        if (app.getNetworkManager().isLoggedIn()) {
            return;
        }
        NotificationManager manager = app.getNotificationManager();
        String type = intent.getStringExtra(NotificationManager.typeExtraKey);
        if (NotificationManager.registerReminderTag.equals(type)) {
            manager.showNotification(createReminder(app, NotificationType.SHOW_SIGN_UP, StringResourceIds.registration_reminder_message));
            manager.incrementRegisterReminderCount();
            manager.scheduleRegisterReminder();
        } else if (NotificationManager.loginReminderTag.equals(type)) {
            manager.showNotification(createReminder(app, NotificationType.SHOW_LOGIN, StringResourceIds.login_reminder_message));
            manager.incrementLoginReminderCount();
        }
    }

    private NotificationData createReminder(Context context, NotificationType type, int messageResId) {
        NotificationData data = new NotificationData(0, type, context.getString(StringResourceIds.app_name), context.getString(messageResId));
        // Reminders have no sender; an empty id keeps the sender lookups from failing on null.
        data.setSenderId("");
        data.setTime(System.currentTimeMillis());
        return data;
    }
}
