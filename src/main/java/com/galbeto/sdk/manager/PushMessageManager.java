/*
 * Turns incoming push intents into either an in-app event or an Android system notification.
 * handlePushIntent records the push type, drops types the user has disabled, and builds a
 * PushNotification from the extras. When the application is active it posts a
 * PendingNotificationHolder on the event bus; otherwise it builds a notification that opens the
 * main activity. Pushes with a picture URL wait in pendingData or pendingNotification while the
 * image loads: PushPictureLoadListener completes pendingData and PushIconLoadListener completes
 * pendingNotification. shownNotifications keeps one shown notification per push type, and the
 * constructor starts GCM registration when no token is stored.
 */
package com.galbeto.sdk.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.IntegerResources;
import com.galbeto.sdk.ResourceIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.async.ResultCallback;
import com.galbeto.sdk.event.NotificationHolder;
import com.galbeto.sdk.event.PendingNotificationHolder;
import com.galbeto.sdk.gcm.PushNotification;
import com.galbeto.sdk.gcm.PushNotificationDataFactory;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.util.AppUtils;
import com.galbeto.sdk.util.Logger;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PushMessageManager {

    /**
     * A system notification waiting for its image; PushIconLoadListener reads it, posts it and
     * clears it.
     */
    Notification pendingNotification;
    /**
     * An in-app notification waiting for its picture; PushPictureLoadListener posts it and clears
     * it. There is only one slot, so a second picture push that arrives before the first load ends
     * replaces it.
     */
    NotificationData pendingData;

    PushNotificationDataFactory dataFactory;
    private DatingApplication application;
    private AppPreferences preferences;
    private NetworkManager actionTracker;

    private NotificationManager notificationManager;
    private ResourceManager resourceManager;

    private static PushMessageManager instance;
    /**
     * Maps a push type value to the tag of the notification shown for it; postSystemNotification
     * keeps at most one entry per type.
     */
    private HashMap<String, String> shownNotifications = new HashMap<String, String>();
    /**
     * An AsyncTask can run only once, so the constructor can start registration at most once per
     * manager.
     */
    private AsyncTask registerTask = new GcmRegisterTask(this);
    private ResultCallback iconLoadListener = new PushIconLoadListener(this);
    private ImageLoadingListener pictureLoadListener = new PushPictureLoadListener(this);
    /**
     * The package prefix plus "is_push"; handleActionIntent tracks a click only for intents that
     * carry this extra.
     */
    private final String pushExtraKey;

    public static String appKey = "YOUR_APP_KEY";

    public String senderId;

    /**
     * The type of the push being handled. handlePushIntent sets it, and isPushAllowed,
     * createNotificationData and the notification bookkeeping read it later.
     */
    ActionType pushType;
    protected Context context;

    /**
     * Gets its collaborators from the application and subscribes onEvent to NotificationHolder
     * events. getSenderId is called here, so a subclass override runs before that subclass's own
     * fields are set.
     */
    protected PushMessageManager(Context context) {
        this.context = context;

        application = (DatingApplication) context.getApplicationContext();
        pushExtraKey = application.getAppSettings().getPackagePrefix() + "is_push";
        preferences = application.getPreferencesManager();
        actionTracker = application.getNetworkManager();
        resourceManager = application.getResourceManager();
        dataFactory = new PushNotificationDataFactory(context);
        application.getEventBus().register(this, NotificationHolder.class);

        senderId = getSenderId();

        if (TextUtils.isEmpty(preferences.getGcmToken())) {
            registerTask.execute();
        }
    }

    /**
     * Created on the first call with that call's context; later contexts are ignored.
     */
    public static PushMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushMessageManager(context);
        }

        return instance;
    }

    protected String getSenderId() {
        return application.getResources().getString(StringResourceIds.push_sender_id);
    }

    public String getPushExtraKey() {
        return pushExtraKey;
    }

    /**
     * This is a blocking call, so run it through registerTask and not on the main thread. A
     * NullPointerException is logged as GCM being unavailable and an IOException is only printed;
     * in both cases no token is saved, so the constructor's empty-token check starts registration
     * again the next time a manager is created.
     */
    public void registerGcm() {
        try {
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
            String registrationId = gcm.register(senderId);

            application.getPreferencesManager().setGcmToken(registrationId);
        } catch (NullPointerException exception) {
            Logger.debug("GCM", "GCM is not available");
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    public void unregisterGcm() {
        try {
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
            gcm.unregister();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected Intent createLaunchIntent() {
        return new Intent(context, application.getFragmentMediator().getMainActivityClass());
    }

    /**
     * Extras map like this: message (HTML stripped) goes to the title, tc to the subtitle, userID
     * to the big text, and image to the summary, which is later used as a picture URL. A non-empty
     * title extra replaces the message.
     */
    public void handlePushIntent(Intent intent) {
        Logger.debug("PushMessageManager", "Got keys: ");
        for (String key : intent.getExtras().keySet()) {
            Logger.debug("PushMessageManager", "key=" + key + ", value=" + intent.getExtras().get(key));
        }

        String typeString = intent.getStringExtra("type");

        // Set first, because isPushAllowed and the later steps read this field rather than a
        // parameter.
        pushType = ActionType.fromValue(typeString);
        if (!isPushAllowed(pushType)) {
            return;
        }

        PushNotification data = dataFactory.createNotification(pushType);
        data.setTitle(AppUtils.stripHtml(intent.getStringExtra("message")));
        data.setSubtitle(intent.getStringExtra("tc"));
        data.setBigText(intent.getStringExtra("userID"));
        data.setSummary(intent.getStringExtra("image"));

        String pushTitle = getPushTitle(intent);
        data.setMessage(TextUtils.isEmpty(pushTitle) ? data.getMessage() : pushTitle);

        // In the foreground the push becomes an in-app event; otherwise a system notification is
        // shown.
        if (application.isActive()) {
            handlePushData(data);
        } else {
            showSystemNotification(intent, data);
        }
    }

    /**
     * Mail, view and wink pushes follow the user's notification settings; every other type is
     * allowed.
     */
    protected boolean isPushAllowed(ActionType actionType) {
        switch (pushType) {
            case ACTION_TYPE_MAIL:
                return application.getNotificationManager().isMessageNotificationEnabled();
            case ACTION_TYPE_VIEW:
                return application.getNotificationManager().isVisitorNotificationEnabled();
            case ACTION_TYPE_WINK:
                return application.getNotificationManager().isWinkNotificationEnabled();
        }

        return true;
    }

    /**
     * Traced mapping: the push message becomes the text, the title becomes the message, the big
     * text (userID) becomes the sender id, and the subtitle (tc) becomes the push id. With an
     * image URL, the notification waits in pendingData until the picture listener posts it.
     */
    private void handlePushData(PushNotification data) {
        NotificationData notification = createNotificationData(
                data,
                data.getMessage(),
                data.getTitle(),
        data.getBigText(),
        data.getSubtitle()
        );

        if (!TextUtils.isEmpty(data.getSummary())) {
            pendingData = notification;
            loadPushPicture(data.getSummary());
        } else {
            postNotificationEvent(notification);
        }
    }

    /**
     * Wraps the notification so that event bus subscribers of PendingNotificationHolder receive
     * it.
     */
    void postNotificationEvent(NotificationData notification) {
        PendingNotificationHolder holder = new PendingNotificationHolder(notification);
        application.getEventBus().post(holder);
    }

    private String getPushTitle(Intent intent) {
        return intent.getStringExtra("title");
    }

    /**
     * Reuses the incoming push intent, points it at the main activity class, and adds userID, tc
     * and the serialized PushNotification under "data". The notification id as a string is the
     * tag, and its hashCode later serves as both the PendingIntent request code and the notify id,
     * so a repeated id replaces the earlier notification instead of adding another.
     */
    private void showSystemNotification(Intent intent, PushNotification data) {
        intent.setClassName(context, createLaunchIntent().getComponent().getClassName());
        Bundle extras = new Bundle();
        extras.putString("userID", data.getBigText());
        extras.putString("tc", data.getSubtitle());
        extras.putSerializable("data", data);
        intent.putExtras(extras);

        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), data.getLargeIconResId());
        String tag = String.valueOf(data.getNotificationId());
        Notification notification = buildNotification(tag, data.getMessage(), data.getMessage(), data.getTitle(), intent, largeIcon, data.getDrawableResId());

        applyNotificationDefaults(notification, data);

        // With a picture URL, the built notification is held in pendingNotification while the
        // image loads.
        if (!TextUtils.isEmpty(data.getSummary())) {
            pendingNotification = notification;
            loadPushPicture(data.getSummary());
        } else {
            postSystemNotification(notification, tag);
        }
    }

    /**
     * A hook for subclasses; it ORs in vibration so that other default bits already set are kept.
     */
    protected void applyNotificationDefaults(Notification notification, PushNotification data) {
        notification.defaults |= Notification.DEFAULT_VIBRATE;
    }

    /**
     * Callers pass the push message for both text and message, so the ticker and the content title
     * show the message while the content text shows the title; the sub-text is always the app
     * name.
     */
    private Notification buildNotification(String tag, String text, String message, String title, Intent intent, Bitmap largeIcon, int icon) {
        PendingIntent pendingIntent = createPendingIntent(tag.hashCode(), intent);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentIntent(pendingIntent);
        builder.setTicker(text);
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(icon);
        builder.setLargeIcon(largeIcon);
        builder.setContentTitle(message);
        builder.setContentText(title);
        builder.setAutoCancel(true);
        builder.setSubText(application.getString(StringResourceIds.app_name));
        Notification notification = builder.build();

        return notification;
    }

    /**
     * Maps the push type value to a NotificationData type and carries over the PushNotification's
     * id.
     */
    private NotificationData createNotificationData(PushNotification data, String text, String message, String title, String actionData) {
        NotificationData.NotificationType ntype = NotificationData.NotificationType.getTypeByAction(pushType.getValue());
        NotificationData notification = new NotificationData(data.getNotificationId(), ntype, text, message);
        notification.setSenderId(title);
        notification.setPushId(actionData);

        return notification;
    }

    /**
     * Loads through the picture listener, whose callbacks post pendingData.
     */
    private void loadPushPicture(String url) {
        resourceManager.loadImage(url, pictureLoadListener);
    }

    /**
     * With FLAG_UPDATE_CURRENT, a later intent with the same request code replaces the extras of
     * the existing pending intent.
     */
    protected PendingIntent createPendingIntent(int code, Intent intent) {
        return PendingIntent.getActivity(
                context,
                code,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Replaces any flags set by the builder with lights plus auto-cancel, and takes the LED colour
     * and timing from resources.
     */
    void postSystemNotification(Notification notification, String tag) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notification.ledARGB = context.getResources().getColor(ResourceIds.Notification_LED);
        notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;

        notification.ledOnMS = context.getResources().getInteger(IntegerResources.Notification_LED_OnMS);
        notification.ledOffMS = context.getResources().getInteger(IntegerResources.Notification_LED_OffMS);

        // only one notification per push type is kept on screen
        cancelPendingNotification();
        // Recorded after the cancel, so the new tag becomes the one remembered for this type.
        // Entries are added only here, after notificationManager is set, so cancelNotification
        // never reaches the manager before it exists.
        shownNotifications.put(pushType.getValue(), tag);
        notificationManager.notify(tag.hashCode(), notification);
    }

    /**
     * The id is the tc extra that showSystemNotification put into the launch intent.
     */
    public void handleActionIntent(Intent intent) {
        if (intent.hasExtra(pushExtraKey)) {
            final String id = intent.getStringExtra("tc");
            Logger.debug("PushMessageManager", "Tracking push action, id=" + id);
            actionTracker.trackPushClick(id);
        }
        Logger.debug("PushMessageManager", "handleAction: " + intent.getStringExtra("type"));
    }

    /**
     * Null or empty ids are ignored.
     */
    public void trackPushOpen(String id) {
        if (!TextUtils.isEmpty(id)) {
            actionTracker.registerPush(id);
        }
    }

    private void cancelPendingNotification() {
        cancelNotification(null);
    }

    /**
     * A null type means the current pushType.
     */
    public void cancelNotification(ActionType type) {
        if (type == null) {
            type = pushType;
        }
        Set<Map.Entry<String, String>> pairs = shownNotifications.entrySet();
        for (Map.Entry<String, String> entry : pairs) {
            if (entry.getKey().equals(type.getValue())) {
                // The loop breaks right after the remove, because going on iterating a HashMap
                // after removing from it directly would throw ConcurrentModificationException.
                shownNotifications.remove(entry.getKey());
                notificationManager.cancel(entry.getValue().hashCode());
                break;
            }
        }
    }

    /**
     * Event bus callback registered in the constructor; it tracks a click only when the
     * notification has a push id, which is the tc value set in createNotificationData.
     */
    public void onEvent(NotificationHolder holder) {
        NotificationData data = holder.getNotification();
        if (data.getPushId() != null) {
            actionTracker.trackPushClick(data.getPushId());
        }
    }
}
