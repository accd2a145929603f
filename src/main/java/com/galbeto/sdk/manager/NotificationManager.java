/*
 * Builds, groups and posts the app's notifications for mail, winks, visitors and photo requests,
 * and schedules alarms that remind a logged-out user to register or log in. A login event attaches
 * result listeners to the mail, wink, visitor and ask-for managers and cancels pending reminders;
 * a logout event detaches them, clears the item list and schedules a login reminder. The build
 * methods turn model objects into NotificationData, and showNotification or
 * showGroupedNotification sends them on to dispatchNotification. Notifications whose sender
 * profile is not cached wait in pendingNotifications until a ProfileAction for that sender
 * arrives, then go through the same path again. When the app is in the foreground a notification
 * becomes an event-bus post; otherwise a custom status-bar layout is built and handed to the
 * system notification service.
 */
package com.galbeto.sdk.manager;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.IntegerResources;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.MixedResources;
import com.galbeto.sdk.ResourceIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.LoginEvent;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.event.PendingNotificationHolder;
import com.galbeto.sdk.model.AskForActivity;
import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.NotificationData.NotificationType;
import com.galbeto.sdk.model.Visitor;
import com.galbeto.sdk.model.Wink;
import com.galbeto.sdk.receiver.AuthorizeRemindersReceiver;
import com.galbeto.sdk.ui.widget.notification.NotificationViewFactory;
import com.galbeto.sdk.util.AppUtils;
import com.galbeto.sdk.util.Logger;
import com.galbeto.sdk.util.ObservableList;
import com.galbeto.sdk.util.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import tn.phoenix.api.actions.NotificationSubscriptionsAction;
import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.models.data.notification.NotificationSubscriptionsData;
import tn.phoenix.api.models.data.profile.Profile;

public class NotificationManager extends ItemListManager<NotificationData> {

    /**
     * receivers tags
     */
    public static String registerReminderTag = "remind_to_register";
    /**
     * Each tag is used two ways: as the preference key that stores a reminder's scheduled time and
     * as the extra value that tells the reminder receiver which reminder fired.
     */
    public static String loginReminderTag = "remind_to_login";
    /**
     * Intent extra key under which buildReminderIntent stores the reminder tag.
     */
    public static String typeExtraKey = "extras_key_type";

    /**
     * Application instance, taken from the context in the constructor; it supplies the event bus,
     * managers, alarm service and preferences.
     */
    protected DatingApplication app;
    protected Context context;
    /**
     * Notification types that getAllNotifications takes from this manager's own items; entries of
     * other types stay out of that list.
     */
    protected List<NotificationData.NotificationType> listedTypes = new ArrayList<NotificationData.NotificationType>();

    /**
     * Fixed status-bar ids: every mail notification is posted under mailNotificationId, so each
     * one replaces the one before it. The sign-up and login ids double as PendingIntent request
     * codes for the two reminder alarms, which keeps those alarms separate and lets
     * cancelReminders match them.
     */
    private final int mailNotificationId = 13547;
    private final int signUpNotificationId = 2001;
    private final int loginNotificationId = 2002;

    /**
     * Notifications held back from display: either their sender profile is not yet cached, or
     * dispatchNotification is waiting for the sender's picture to load. It is a copy-on-write
     * list, so the snapshot loops below can remove entries while iterating.
     */
    List<NotificationData> pendingNotifications;
    /**
     * Sender ids that already have a profile request in flight; each id is requested only once
     * until onServerAction removes it.
     */
    private List<String> pendingProfileIds = new ArrayList<String>();
    private android.app.NotificationManager systemNotificationManager;
    private AppPreferences settingsManager;
    private UserManager userManager;
    /**
     * Last known subscription settings: loaded from preferences at construction and replaced by
     * each successful NotificationSubscriptionsAction. While null, every is...Enabled check
     * returns false.
     */
    private NotificationSubscriptionsData subscriptions;
    private NotificationViewFactory notificationWidget;

    /**
     * Maximum number of characters shown for a title or body before truncateText cuts it and
     * appends an ellipsis.
     */
    private final int maxTextLength = 30;

    /**
     * Listener objects kept in fields so the same instances added on login can be removed on
     * logout.
     */
    private ResultCallback<List<MailMessage>> mailListener = new MailNotificationCallback(this);
    private ResultCallback<List<Wink>> winkListener = new WinkNotificationCallback(this);
    private ResultCallback<List<AskForActivity>> askForActivityListener = new AskForPhotoNotificationCallback(this);
    private ResultCallback<List<Visitor>> visitorListener = new VisitorNotificationCallback(this);

    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener pictureLoadListener = new NotificationImageListener(this);

    /**
     * Needs a context whose application context is a DatingApplication, because the cast below
     * relies on it.
     */
    public NotificationManager(Context c) {
        this.context = c;
        systemNotificationManager = (android.app.NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        // A copy-on-write list, so onServerAction can iterate and remove in the same pass without
        // a ConcurrentModificationException.
        pendingNotifications = new CopyOnWriteArrayList<NotificationData>();

        app = (DatingApplication) context.getApplicationContext();
        // Registers for login and logout so listener wiring and reminders follow the session
        // state.
        app.getEventBus().register(this, LoginEvent.class, LogoutEvent.class);

        userManager = app.getUserManager();
        settingsManager = app.getPreferencesManager();
        notificationWidget = NotificationViewFactory.getInstance(context);

        // Must run before any call to getAllNotifications, since listedTypes filters this
        // manager's own items there.
        initListedTypes();

        // Subscription responses arrive through onServerAction(NotificationSubscriptionsAction);
        // until one does, the values saved in preferences are used.
        app.getNetworkManager().registerServerAction(this, NotificationSubscriptionsAction.class);
        subscriptions = settingsManager.getNotificationSubscriptions();
    }

    /**
     * Schedules the register reminder at now plus computeRegisterReminderDelay, on the absolute
     * wall clock.
     */
    public void scheduleRegisterReminder() {

        setReminderAlarm(computeRegisterReminderDelay() + System.currentTimeMillis(), registerReminderTag, getRegisterReminderIntent(context));
    }

    /**
     * Called on logout; works like scheduleRegisterReminder but uses the login interval resource
     * and the login request code.
     */
    private void scheduleLoginReminder() {

        setReminderAlarm(computeLoginReminderDelay() + System.currentTimeMillis(), loginReminderTag, getLoginReminderIntent(context));
    }

    /**
     * Sets a wake-up alarm at an absolute wall-clock time and records that time under the reminder
     * tag so rescheduleReminders can set the alarm again later.
     */
    private void setReminderAlarm(long timeMillis, String reminderTag, PendingIntent reminderIntent) {
        AlarmManager alarmManager = app.getAlarmManager();
        // RTC_WAKEUP treats timeMillis as wall-clock time and wakes the device when it fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeMillis,

        reminderIntent);
        // A stored value above zero marks the reminder as scheduled; cancelReminders writes 0 to
        // clear it.
        saveReminderTime(timeMillis, reminderTag);
    }

    /**
     * Persists a reminder time in milliseconds under the given tag; 0 means no reminder is
     * pending.
     */
    public void saveReminderTime(long time, String tag) {
        app.getPreferencesManager().putPref(tag, time, false);
    }

    /**
     * Delay in milliseconds equals the interval-array entry for the current reminder count times
     * the period resource in seconds times 1000. For example, a period of 3600 and an entry of 2
     * give 2 × 3,600,000 = 7,200,000 ms.
     */
    public long computeRegisterReminderDelay() {
        int regReminderTimes = app.getPreferencesManager().getRegistrationRemindIndex();
        // The resource holds seconds; multiplying by 1000 gives milliseconds.
        int intervalMillis = context.getResources().getInteger(IntegerResources.Remind_Registration_Period) * 1000;
        // The more reminders have already been sent, the later array entry is picked, so the gaps
        // can grow as the count rises.
        return getAuthorizationInterval(regReminderTimes) * intervalMillis;
    }

    public long computeLoginReminderDelay() {

        int logReminderTimes = app.getPreferencesManager().getLoginRemindIndex();
        int intervalMillis = context.getResources().getInteger(IntegerResources.Remind_Login_Period) * 1000;
        return getAuthorizationInterval(logReminderTimes) * intervalMillis;
    }

    /**
     * Picks the multiplier for the index-th reminder from the authorization_intervals resource
     * array.
     */
    private int getAuthorizationInterval(int index) {
        int intervals[] = context.getResources().getIntArray(MixedResources.authorization_intervals);
        // Indexes past the end reuse the last entry. With three entries, index 5 reads
        // intervals[2], so late reminders repeat at the final gap.
        if (index >= intervals.length) {
            index = intervals.length - 1;
        }
        return intervals[index];
    }

    /**
     * Increments the stored registration reminder count, which moves the next
     * computeRegisterReminderDelay to the next array entry.
     */
    public void incrementRegisterReminderCount() {
        int index = app.getPreferencesManager().getRegistrationRemindIndex();
        index++;
        app.getPreferencesManager().setRegistrationRemindIndex(index);
    }

    public void incrementLoginReminderCount() {
        int index = app.getPreferencesManager().getLoginRemindIndex();
        index++;
        app.getPreferencesManager().setLoginRemindIndex(index);
    }

    /**
     * Sets the reminder alarms again from the times saved in preferences. Only reminders with a
     * stored time above zero are restored, and they keep their original absolute times.
     */
    public void rescheduleReminders() {
        long registrationTime = app.getPreferencesManager().getLongPref(registerReminderTag, false);
        long loginTime = app.getPreferencesManager().getLongPref(loginReminderTag, false);
        if (registrationTime > 0) {
            setReminderAlarm(registrationTime, registerReminderTag, getRegisterReminderIntent(context));
        }
        if (loginTime > 0) {
            setReminderAlarm(loginTime, loginReminderTag, getLoginReminderIntent(context));
        }
    }

    /**
     * Both reminder getters build intents that match the ones used to set the alarms, so the same
     * calls also serve to cancel them.
     */
    public PendingIntent getRegisterReminderIntent(Context context) {
        return buildReminderIntent(context, registerReminderTag, signUpNotificationId);
    }

    public PendingIntent getLoginReminderIntent(Context context) {
        return buildReminderIntent(context, loginReminderTag, loginNotificationId);
    }

    /**
     * Targets AuthorizeRemindersReceiver and carries the reminder tag as the type extra. The
     * distinct request codes keep the register and login PendingIntents apart.
     */
    private static PendingIntent buildReminderIntent(Context context, String extra, int requestCode) {
        Intent intent = new Intent(context, AuthorizeRemindersReceiver.class);
        intent.putExtra(typeExtraKey, extra);
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and replaces its extras
        // instead of creating a second one.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Subclasses may override this to change which of this manager's own item types appear in
     * getAllNotifications.
     */
    protected void initListedTypes() {
        listedTypes.add(NotificationData.NotificationType.VISITOR);
        listedTypes.add(NotificationData.NotificationType.WINK);
        listedTypes.add(NotificationData.NotificationType.ASK_FOR_PHOTO);
        listedTypes.add(NotificationData.NotificationType.ASK_FOR_PHOTO_UPLOADED);
    }

    // *********** Add notifications listeners & build them ****************** //
    public NotificationSubscriptionsData getSubscriptions() {
        // May return null when no subscription data has been saved or received yet.
        return subscriptions;
    }

    /**
     * On login, attaches the data listeners so new mail, winks, visits and photo requests flow
     * into the build methods. The wink and ask-for managers also refresh right away, and any
     * pending auth reminders are removed.
     */
    public void onEvent(LoginEvent event) {
        DatingApplication application = (DatingApplication) context.getApplicationContext();

        application.getMailManager().addListener(mailListener);
        application.getWinkManager().addListenerAndRefresh(winkListener, true);
        application.getVisitorsManager().addListener(visitorListener);
        // A logged-in user no longer needs reminders, so both alarms, both reminder notifications
        // and both stored times are cleared.
        cancelReminders();
        application.getAskForManager().addListenerAndRefresh(askForActivityListener, true);
    }

    /**
     * Cancels each alarm with an intent that matches the one that set it, removes any reminder
     * notification already shown under its fixed id, and resets the stored time to 0 so
     * rescheduleReminders skips it.
     */
    private void cancelReminders() {
        app.getAlarmManager().cancel(getRegisterReminderIntent(app));
        systemNotificationManager.cancel(signUpNotificationId);
        saveReminderTime(0, registerReminderTag);

        app.getAlarmManager().cancel(getLoginReminderIntent(app));
        systemNotificationManager.cancel(loginNotificationId);
        saveReminderTime(0, loginReminderTag);
    }

    /**
     * Reverses onEvent(LoginEvent): detaches the same listener instances, drops the collected
     * notifications, and starts the login reminder cycle.
     */
    public void onEvent(LogoutEvent event) {
        DatingApplication application = (DatingApplication) context.getApplicationContext();
        application.getMailManager().removeListener(mailListener);
        application.getWinkManager().removeListener(winkListener);
        application.getVisitorsManager().removeListener(visitorListener);
        application.getAskForManager().removeListener(askForActivityListener);
        // Replaces the list with a new empty one rather than clearing it, so anything holding the
        // old list instance keeps the old contents.
        items = new ObservableList<NotificationData>();

        // Starts the login reminder at the delay for the current login reminder count.
        scheduleLoginReminder();
    }

    /**
     * Shows one status entry for a batch of same-type notifications. A single item is shown as
     * itself; several items get a new summary NotificationData of the given type. A null or empty
     * list only logs an error.
     */
    void showGroupedNotification(List<NotificationData> items, NotificationData.NotificationType type) {
        if (items != null && items.size() != 0) {
            this.items.addAll(items);
            // With two or more items the summary is a new object; for MAIL it then gets a title
            // with the app name and a body built with the item count, e.g. 4 messages give a body
            // formatted with 4.
            NotificationData data = items.size() > 1 ? new NotificationData(type) : items.get(0);

            // The summary's title and body are filled only for MAIL; other summaries keep whatever
            // the NotificationData(type) constructor gives them.
            if (data.getType() == NotificationData.NotificationType.MAIL) {
                String title = context.getResources().getString(StringResourceIds.notification_mail_title_multiple_message, context.getResources().getString(StringResourceIds.app_name));
                String contentText = context.getResources().getString(getMultipleBodyResId(type), items.size());
                data.setTitle(title);
                data.setBody(contentText);
            }
            showNotificationGroup(items, data);
        } else {
            Logger.error("NotificationManager", "Something went wrong during notification process");
        }
    }

    /**
     * Maps a type to its plural body string; types without a case return 0.
     */
    private int getMultipleBodyResId(NotificationData.NotificationType type) {
        int resId = 0;
        switch (type) {
            case MAIL:
                resId = StringResourceIds.notification_mail_body_multiple_message;
                break;
            case VISITOR:
                resId = StringResourceIds.notification_visit_body_multiple_message;
                break;
            case WINK:
                resId = StringResourceIds.notification_wink_body_multiple_message;
                break;
        }
        return resId;
    }

    // *************** Base notification builders ***************** //
    public List<NotificationData> buildMailNotifications(List<MailMessage> messages) {
        // Returns null, not an empty list, when there are no messages, so callers must check for
        // null.
        if (messages == null || messages.size() == 0) {
            Logger.error("NotificationManager", "mailbox messages are empty, nothing to notify about");
            return null;
        }

        List<NotificationData> result = new ArrayList<NotificationData>(messages.size());
        for (MailMessage message : messages) {
            // Only unread messages in the inbox folder become notifications; read messages and
            // other folders are skipped, so the result can be empty.
            if (message.isUnread() && message.getFolder() == MailMessage.MailFolder.INBOX) {
                result.add(buildMailNotification(message));
            }
        }
        return result;
    }

    /**
     * Builds a MAIL notification whose id comes from the message id, so every message gets its own
     * id.
     */
    public NotificationData buildMailNotification(MailMessage message) {
        NotificationData data = new NotificationData(NotificationType.MAIL);
        data.setId(computeNotificationId(data.type, message));

        // The subject is preferred; the body is used only when the subject is null. An empty
        // subject therefore leaves the notification body unset instead of falling back.
        String text = message.getSubject() != null ? message.getSubject() : message.getBody();
        if (!TextUtils.isEmpty(text)) {
            data.setBody(AppUtils.stripHtml(text));
        }
        data.setTime(message.getTime());
        data.setData(message);
        data.setIsUnread(message.isUnread());

        String senderId = message.getSenderId();
        final Profile profile = userManager.getProfileById(senderId);
        // Without a cached sender profile the notification has no title yet;
        // filterUnresolvedProfiles will hold it back until the profile arrives.
        return profile != null ? applyMailProfile(data, profile) : data;
    }

    /**
     * Sets the single-message title with the sender's login, records the profile id as sender, and
     * updates the participant in the attached MailMessage. Null data or profile returns the data
     * unchanged.
     */
    private NotificationData applyMailProfile(NotificationData data, Profile profile) {
        if (data != null && profile != null) {
            String contentTitle = context.getResources().getString(StringResourceIds.notification_mail_title_single_message, profile.getLogin());
            data.setTitle(contentTitle);
            data.setSenderId(profile.getId());

            MailMessage message = (MailMessage) data.getData();
            // Updates the MailMessage itself, so the change is seen by anyone else holding that
            // message object.
            MailManager.replaceParticipant(message, profile);
        }
        return data;
    }

    /**
     * Returns null for null or empty input; otherwise one notification per wink, with no read or
     * folder filter.
     */
    public List<NotificationData> buildWinkNotifications(List<Wink> winks) {
        if (winks == null || winks.isEmpty()) {
            Logger.error("NotificationManager", "mailbox messages are empty, nothing to notify about");
            return null;
        }
        List<NotificationData> result = new ArrayList<NotificationData>(winks.size());
        for (Wink wink : winks) {
            result.add(buildWinkNotification(wink));
        }
        return result;
    }

    /**
     * The data object is attached before applyWinkProfile runs, because that method reads the Wink
     * back from it.
     */
    private NotificationData buildWinkNotification(Wink wink) {
        NotificationData data = new NotificationData(NotificationType.WINK);
        Profile profile = userManager.getProfileById(wink.getSenderId());
        data.setData(wink);
        if (profile != null) {
            // applyWinkProfile returns the same object after setting its title and id.
            data = applyWinkProfile(data, profile);
        }
        String extraText = context.getString(StringResourceIds.notification_wink_body);
        // The id is computed again here so it is set even when no profile was found; it is keyed
        // on the wink's sender id.
        data.setId(computeNotificationId(data.type, wink));
        data.setBody(extraText);
        data.setTime(wink.getTime());
        data.setSenderId(wink.getSenderId());
        data.setIsUnread(wink.isUnread());
        return data;
    }

    /**
     * Picks a type from the activity's flags. Later checks overwrite earlier ones, so priority
     * from high to low is private-photo granted, private-photo request, photo uploaded, ask for
     * photo. Returns null when no flag matches or the matching public-photo type is switched off
     * in the subscriptions.
     */
    private NotificationData buildAskForActivityNotification(AskForActivity askPhoto) {
        NotificationData data = null;

        // The two public-photo types also depend on the user's subscription settings; the
        // private-photo types below do not.
        if (askPhoto.isAskForAPhoto() && isAskForPhotoNotificationEnabled()) {
            data = new NotificationData(NotificationType.ASK_FOR_PHOTO);
        }

        if (askPhoto.isAskForAPhotoUploaded() && isAskForPhotoUploadedNotificationEnabled()) { 
            data = new NotificationData(NotificationType.ASK_FOR_PHOTO_UPLOADED);
        }

        // The private-photo checks run last, so either of them overrides a public-photo type
        // chosen above.
        if (askPhoto.isAskForPrivatePhoto()) {
            data = new NotificationData(NotificationType.ASK_FOR_PRIVATE_PHOTO);
        }

        // A granted private-photo response overrides a private-photo request when both flags are
        // set.
        if (askPhoto.isAskForPrivatePhotoGranted()) {
            data = new NotificationData(NotificationType.ASK_FOR_PRIVATE_PHOTO_RESPONSE);
        }

        // Returning null lets buildAskForActivityNotifications drop this activity from its result.
        if (data == null) {
            return null;
        }

        Profile profile = userManager.getProfileById(askPhoto.getSenderId());
        data.setData(askPhoto);
        if (profile != null) {
            data = applyAskForPhotoProfile(data, profile);
        }
        // The body text follows the activity's flags, not the chosen type, so private-photo types
        // keep an empty body.
        String extraText = "";
        if(askPhoto.isAskForAPhoto()){
            extraText = context.getString(StringResourceIds.notification_ask_for_photo_body);
        } else if(askPhoto.isAskForAPhotoUploaded()) {
            extraText = context.getString(StringResourceIds.notification_ask_photo_uploaded_body);
        }
        data.setId(computeNotificationId(data.type, askPhoto));
        data.setBody(extraText);
        data.setTime(askPhoto.getTime());
        data.setSenderId(askPhoto.getSenderId());
        data.setIsUnread(askPhoto.isUnread());
        return data;

    }

    /**
     * Returns null for null or empty input; activities that buildAskForActivityNotification
     * rejects are left out, so the result can be shorter than the input.
     */
    public List<NotificationData> buildAskForActivityNotifications(List<AskForActivity> askPhotos) {
        if (askPhotos == null || askPhotos.isEmpty()) {
            Logger.error("NotificationManager", "ask for photo messages are empty, nothing to notify about");
            return null;
        }
        List<NotificationData> result = new ArrayList<NotificationData>(askPhotos.size());
        NotificationData permission;
        // Each AskForActivity is turned into at most one notification.
        for (AskForActivity wink : askPhotos) {
            permission = buildAskForActivityNotification(wink);
            if (permission != null) {
                result.add(permission);
            }
        }
        return result;
    }

    /**
     * Unlike the other build methods, returns an empty list instead of null for null or empty
     * input.
     */
    public List<NotificationData> buildVisitorNotifications(List<Visitor> visitors) {
        List<NotificationData> result = new ArrayList<NotificationData>();
        if (visitors == null || visitors.isEmpty()) {
            // A new empty list, so callers can add to it without a null check.
            return result;
        }
        for (Visitor visitor : visitors) {
            result.add(buildVisitorNotification(visitor));
        }
        return result;
    }

    /**
     * Follows the same steps as buildWinkNotification: attach the Visitor, add the profile title
     * if one is cached, then set the id from the sender id along with the body, time and read
     * state.
     */
    private NotificationData buildVisitorNotification(Visitor visitor) {
        NotificationData data = new NotificationData(NotificationType.VISITOR);
        Profile profile = userManager.getProfileById(visitor.getSenderId());
        data.setData(visitor);
        if (profile != null) {
            data = applyVisitorProfile(data, profile);
        }
        String extraText = context.getString(StringResourceIds.notification_visitor_body);
        data.setId(computeNotificationId(data.getType(), visitor));
        data.setBody(extraText);
        data.setTime(visitor.getTime());
        data.setSenderId(visitor.getSenderId());
        data.setIsUnread(visitor.isUnread());
        return data;
    }

    /**
     * Sets the visitor title with the sender's login and writes the profile id back as the sender
     * of both the notification and the Visitor object.
     */
    private NotificationData applyVisitorProfile(NotificationData data, Profile profile) {
        String contentTitle = context.getString(StringResourceIds.notification_visitor_title, profile.getLogin());
        data.setTitle(contentTitle);
        data.setSenderId(profile.getId());

        // The id is computed from the Visitor's sender id before that id is overwritten two lines
        // below.
        data.setId(computeNotificationId(data.getType(), (Visitor) data.getData()));
        Visitor visitor = (Visitor) data.getData();
        visitor.setSenderId(profile.getId());

        return data;
    }

    /**
     * Wink version of applyVisitorProfile: title with the sender's login, id from the Wink's
     * current sender id, then the profile id is copied onto the Wink.
     */
    private NotificationData applyWinkProfile(NotificationData data, Profile profile) {
        String contentTitle = context.getString(StringResourceIds.notification_wink_title, profile.getLogin());
        data.setTitle(contentTitle);
        data.setSenderId(profile.getId());

        data.setId(computeNotificationId(data.type, (Wink) data.getData()));
        Wink wink = (Wink) data.getData();
        wink.setSenderId(profile.getId());

        return data;
    }

    /**
     * Only ASK_FOR_PHOTO and ASK_FOR_PHOTO_UPLOADED have a title string; private-photo types get
     * an empty title.
     */
    private NotificationData applyAskForPhotoProfile(NotificationData data, Profile profile) {
        String contentTitle = "";
        switch (data.type) {
            case ASK_FOR_PHOTO:
                contentTitle = context.getString(StringResourceIds.notification_ask_for_photo_title, profile.getLogin());
                break;
            case ASK_FOR_PHOTO_UPLOADED:
                contentTitle = context.getString(StringResourceIds.notification_ask_photo_uploaded_title, profile.getLogin());
                break;
        }
        // The profile id is then written onto both the notification and the AskForActivity, so
        // later lookups by sender id find the resolved profile.
        data.setTitle(contentTitle);
        data.setSenderId(profile.getId());
        data.setId(computeNotificationId(data.type, data.getData()));
        AskForActivity wink = (AskForActivity) data.getData();
        wink.setSenderId(profile.getId());

        return data;
    }

    // **************** Data processing (list, groups, statusbar requests etc ***************** //
    public int computeNotificationId(NotificationData.NotificationType type, Object data) {
        // Derives a status-bar id as key.hashCode() × 3 + type.hashCode(), in int arithmetic that
        // can wrap around. Mail uses the message id, so each message differs; the other types use
        // the sender id, so one sender gets one id per type. Because enum hashCode is
        // identity-based, ids may differ between process runs. Types without a case get 0.
        int groupId = 0;
        switch (type) {
            case MAIL:
                // For example, if the message id hashes to 10 and MAIL hashes to 7, the id is 10 ×
                // 3 + 7 = 37.
                groupId = ((MailMessage) data).getId().hashCode() * 3 + type.hashCode();
                break;
            case VISITOR:
                groupId = ((Visitor) data).getSenderId().hashCode() * 3 + type.hashCode();
                break;
            case WINK:
                groupId = ((Wink) data).getSenderId().hashCode() * 3 + type.hashCode();
                break;
            case ASK_FOR_PHOTO:
            case ASK_FOR_PHOTO_UPLOADED:
            case ASK_FOR_PRIVATE_PHOTO:
            case ASK_FOR_PRIVATE_PHOTO_RESPONSE:
                groupId = ((AskForActivity) data).getSenderId().hashCode() * 3 + type.hashCode();
                break;
        }
        return groupId;
    }

    /**
     * Wraps one notification in a single-item group that is also its own parent, then runs the
     * same filter, store and dispatch path as showNotificationGroup.
     */
    public void showNotification(NotificationData notification) {
        List<NotificationData> notifications = new ArrayList<NotificationData>(1);
        notifications.add(notification);
        showNotificationGroup(notifications, notification);
    }

    /**
     * Moves notifications with unknown senders to the pending list, adds the rest to this
     * manager's items, and dispatches the parent. The parent is dispatched even if it was itself
     * moved to pending.
     */
    private void showNotificationGroup(List<NotificationData> notifications, NotificationData parentNotification) {
        notifications = filterUnresolvedProfiles(notifications);
        addItems(notifications);
        dispatchNotification(parentNotification);
    }

    /**
     * Removes notifications from the given list in place, so the list must support
     * Iterator.remove. Each removed entry goes to pendingNotifications, and then profile requests
     * are started for the new sender ids.
     */
    private List<NotificationData> filterUnresolvedProfiles(List<NotificationData> notifications) {
        Iterator<NotificationData> iterator = notifications.iterator();
        while (iterator.hasNext()) {
            NotificationData data = iterator.next();
            UserManager userManager = app.getUserManager();
            // A null sender id is looked up like any other; when it returns no profile, the
            // notification waits in pending.
            Profile p = userManager.getProfileById(data.getSenderId());
            if (p == null) {
                pendingNotifications.add(data);
                iterator.remove();
            }
        }
        requestMissingProfiles();
        return notifications;
    }

    /**
     * Registers for ProfileAction only while something is pending and queues a fetch for sender
     * ids not requested before. The unregister-then-register pair keeps at most one registration
     * active.
     */
    private void requestMissingProfiles() {
        /* Collect pending sender ids */
        List<String> pendingIds = new ArrayList<String>();
        // Unregistering first means a repeated call does not register this object twice.
        app.getEventBus().unregister(this, ProfileAction.class);
        if (!pendingNotifications.isEmpty()) {
            app.getEventBus().register(this, ProfileAction.class);
        }
        // Ids already in pendingProfileIds are skipped, so a sender with several pending
        // notifications is requested once.
        for (NotificationData data : pendingNotifications) {
            String senderId = data.getSenderId();
            if (!pendingProfileIds.contains(senderId)) {
                pendingProfileIds.add(senderId);
                pendingIds.add(senderId);
            }
        }
        ((DatingApplication) context.getApplicationContext()).getNetworkManager().getHandler().post(new PendingNotificationsTask(this, pendingIds));
    }

    /**
     * Handles a profile response for a pending sender. It attaches the profile to every pending
     * notification from that sender, removes them from pending and shows each one again, or drops
     * them if the profile still cannot be found. Failed responses, null ids and ids this manager
     * never requested are ignored.
     */
    public void onServerAction(ProfileAction event) {
        final String userId = event.getUserId();
        if (!event.isSuccess() || userId == null) {
            return;
        }

        // Ignores profile responses that other parts of the app requested.
        if (!pendingProfileIds.contains(userId)) {
            return;
        }

        pendingProfileIds.remove(userId);
        final Profile profile = app.getUserManager().getProfileById(event.getUserId());

        // Iterates a snapshot, so removals from pendingNotifications inside the loop do not affect
        // the traversal.
        List<NotificationData> datas = new ArrayList<NotificationData>();
        datas.addAll(pendingNotifications);
        Set<NotificationData> modifiedGroupMailNotifications = new HashSet<NotificationData>();
        Set<NotificationData> modifiedSingleMailNotifications = new HashSet<NotificationData>();
        List<NotificationData> modifiedMails = new ArrayList<NotificationData>();
        Set<NotificationData> modifiedWinks = new HashSet<NotificationData>();
        Set<NotificationData> modifiedVisits = new HashSet<NotificationData>();
        Set<NotificationData> modifiedAskForActivity = new HashSet<NotificationData>();

        // Only notifications from the responding sender are touched; others stay pending for their
        // own responses.
        for (NotificationData notification : datas) {
            if (!userId.equals(notification.getSenderId())) {
                continue;
            }

            // The response succeeded but the profile is still not cached, so this sender's
            // notifications are discarded instead of retried.
            if (profile == null) {
                pendingNotifications.remove(notification);
                continue;
            }
            notification.setSenderId(profile.getId());

            NotificationData modified;
            // Only mail, visitor, wink and the two public-photo types get a profile applied here;
            // notifications of other types from this sender remain in pendingNotifications.
            switch (notification.type) {
                case MAIL:
                    modified = applyMailProfile(notification, profile);
                    if (modified != null) {
                        modifiedMails.add(modified);
                    }
                    break;
                case VISITOR:
                    modified = applyVisitorProfile(notification, profile);
                    modifiedVisits.add(modified);
                    break;
                case WINK:
                    modified = applyWinkProfile(notification, profile);
                    modifiedWinks.add(modified);
                    break;
                case ASK_FOR_PHOTO:
                case ASK_FOR_PHOTO_UPLOADED:
                    modified = applyAskForPhotoProfile(notification, profile);
                    modifiedAskForActivity.add(modified);
                    break;
            }
        }

        // Every notification that was resolved leaves the pending list before it is shown again,
        // so filterUnresolvedProfiles sees it as a new entry.
        pendingNotifications.removeAll(modifiedGroupMailNotifications);
        pendingNotifications.removeAll(modifiedSingleMailNotifications);
        pendingNotifications.removeAll(modifiedMails);
        pendingNotifications.removeAll(modifiedWinks);
        pendingNotifications.removeAll(modifiedVisits);
        pendingNotifications.removeAll(modifiedAskForActivity);

        // Stops listening for profile responses once nothing is waiting.
        if (pendingNotifications.size() == 0) {
            app.getEventBus().unregister(this, ProfileAction.class);
        }
        // Each resolved notification is shown on its own through showNotification; its profile is
        // now cached, so it passes the filter.
        for (NotificationData notification : modifiedSingleMailNotifications) {
            showNotification(notification);
        }
        for (NotificationData notification : modifiedGroupMailNotifications) {
            showNotification(notification);
        }
        for (NotificationData wink : modifiedWinks) {
            showNotification(wink);
        }
        for (NotificationData visit : modifiedVisits) {
            showNotification(visit);
        }
        for (NotificationData message : modifiedMails) {
            showNotification(message);
        }
        for (NotificationData request : modifiedAskForActivity) {
            showNotification(request);
        }
        // Starts fetches for any pending senders not yet requested and registers again if entries
        // remain.
        requestMissingProfiles();
    }

    /**
     * Routes one notification. When the app is active it is posted on the event bus for in-app
     * display. Otherwise a known sender triggers a load of their preview photo, with the
     * notification held in pendingNotifications. An unknown sender shows a status-bar notification
     * right away, but only for MAIL and the SHOW_ types.
     */
    private void dispatchNotification(NotificationData notification) {

        if (notification == null) {
            return;
        }

        // The app state decides between an in-app event and a system status-bar notification.
        if (!app.isActive()) {
            final String senderId = notification.getSenderId();
            final Profile profile = app.getUserManager().getProfileById(senderId);
            if (profile != null) {
                // Held here while pictureLoadListener loads the sender's preview image.
                pendingNotifications.add(notification);
                String previewUrl = profile.getPrimaryPhoto().getPreviewUrl();
                ((DatingApplication) context.getApplicationContext()).getResourceManager().loadImage(previewUrl, pictureLoadListener);
            } else {
                // For these types a status-bar entry is posted without a sender photo; other types
                // with no cached profile are not shown here.
                if (notification.type == NotificationType.MAIL || notification.type == NotificationType.SHOW_ACTIVITIES || notification.type == NotificationType.SHOW_SIGN_UP
                        || notification.type == NotificationType.SHOW_LOGIN) {
                    showContentNotification(notification);
                }
            }
        } else {
            // In the foreground no system notification is built; event-bus subscribers receive a
            // PendingNotificationHolder.
            postNotificationEvent(notification);
        }
    }

    /**
     * Subclasses may override this to change how foreground notifications are delivered.
     */
    protected void postNotificationEvent(NotificationData notification) {
        PendingNotificationHolder holder = new PendingNotificationHolder(notification);
        app.getEventBus().post(holder);
    }

    // ************* Status bar notification building ******************* //
    protected int getSmallIconRes(NotificationData.NotificationType type) {
        // Small status-bar icon per type; 0 for unlisted types, which showContentNotification
        // replaces with the chat icon.
        int iconRes = 0;

        switch (type) {
            case MAIL:
            case WINK:
                iconRes = AppDrawables.ic_notification_chat;
                break;
            case VISITOR:
                iconRes = AppDrawables.ic_notification_visitor;
                break;
            case ASK_FOR_PHOTO:
            case ASK_FOR_PHOTO_UPLOADED:
            	iconRes = AppDrawables.ic_notification_ask_photo;
                break;
            case SHOW_ACTIVITIES:
                iconRes = AppDrawables.ic_notification_favorite;
                break;
        }

        return iconRes;
    }

    /**
     * Builds the ticker line. Mail uses title plus body; the other listed types use "title: text"
     * when there is no sender id, and a per-type string with the sender's login otherwise. That
     * branch expects the sender's profile to be cached. Unlisted types get an empty ticker.
     */
    protected String getTickerText(NotificationData data, String contentTitle, String contentText) {
        String tickerText;

        Profile profile = app.getUserManager().getProfileById(data.getSenderId());
        switch (data.getType()) {
            case MAIL:
                tickerText = data.getTitle() + ": " + data.getBody();
                break;
            case VISITOR:
                // A null sender id marks a summary notification such as one built by
                // showGroupedNotification, which has no single sender login to show.
                if (data.getSenderId() == null){
                    tickerText = contentTitle + ": " + contentText;
                } else {
                    tickerText = context.getResources().getString(StringResourceIds.notification_visitor_ticker, profile.getLogin());
                }
                break;
            case WINK:
                if (data.getSenderId() == null){
                    tickerText = contentTitle + ": " + contentText;
                } else {
                    tickerText = context.getResources().getString(StringResourceIds.notification_wink_ticker, profile.getLogin());
                }
                break;
            case ASK_FOR_PHOTO:
                if(data.getSenderId() == null){
                    tickerText = contentTitle + ": " + contentText;  
                } else {
                	tickerText = context.getResources().getString(StringResourceIds.notification_ask_for_photo_ticker, profile.getLogin()); 
                }
                break;
            case ASK_FOR_PHOTO_UPLOADED:
                if(data.getSenderId() == null){
                    tickerText = contentTitle + ": " + contentText;  
                } else {
                	tickerText = context.getResources().getString(StringResourceIds.notification_ask_photo_uploaded_ticker, profile.getLogin()); 
                }
                break;
            // Types without a ticker case, such as the private-photo and SHOW_ types, get an empty
            // ticker.
            default:
                tickerText = "";
        }

        return tickerText;
    }

    /**
     * Placeholder image for the layout when the notification has no loaded picture; 0 for unlisted
     * types.
     */
    protected int getStubIconRes(NotificationData data) {
        int iconRes = 0;

        switch (data.type) {
            case MAIL:
            case WINK:
                iconRes = AppDrawables.ic_notification_chat_stub;
                break;
            case VISITOR:
                iconRes = AppDrawables.ic_notification_visitor_stub;
                break;
            case ASK_FOR_PHOTO:
            case ASK_FOR_PHOTO_UPLOADED:
                iconRes = AppDrawables.ic_notification_ask_photo_stub;
                break;
            case SHOW_ACTIVITIES:
                iconRes = AppDrawables.ic_notification_favorite_stub;
                break;
            case SHOW_SIGN_UP:
            case SHOW_LOGIN:
                iconRes = AppDrawables.icon;
                break;
        }

        return iconRes;
    }

    /**
     * The notification id is also the request code, so notifications with different ids get
     * separate PendingIntents while a re-posted id updates its intent's extras.
     */
    private PendingIntent createContentPendingIntent(int groupId, Intent stubIntent, Class activity) {
        stubIntent.setClass(context, activity);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent, so a tap opens
        // the latest data for that id.
        return PendingIntent.getActivity(context, groupId, stubIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Screen opened when a notification is tapped; the SHOW_SIGN_UP and SHOW_LOGIN notifications
     * use getAuthActivityClass instead.
     */
    protected Class getMainActivityClass() {
        return app.getFragmentMediator().getMainActivityClass();
    }
    
    protected Class getAuthActivityClass() {
        return app.getFragmentMediator().getAuthActivityClass();
    }

    // Builds the status bar notification with the custom layout and posts it.
    void showContentNotification(NotificationData data) {
        // Uses the Notification fields directly: LED color and blink timing from resources, the
        // current time, the type's icon and ticker, a content intent carrying the type and action
        // extras, and a custom RemoteViews layout.
        Notification contentViewedNotification = new Notification();
        contentViewedNotification.ledARGB = context.getResources().getColor(ResourceIds.Notification_LED);
        // FLAG_SHOW_LIGHTS makes the LED color and on/off durations below take effect.
        contentViewedNotification.flags = contentViewedNotification.flags | Notification.FLAG_SHOW_LIGHTS;
        contentViewedNotification.ledOnMS = context.getResources().getInteger(IntegerResources.Notification_LED_OnMS);
        contentViewedNotification.ledOffMS = context.getResources().getInteger(IntegerResources.Notification_LED_OffMS);

        contentViewedNotification.when = System.currentTimeMillis();

        Intent notificationIntent = new Intent();
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Defaults to the notification's computed id; MAIL, SHOW_SIGN_UP and SHOW_LOGIN replace it
        // with fixed ids.
        int groupId = data.getId();
        String contentTitle = data.getTitle();
        contentTitle = truncateText(contentTitle);
        String contentText = data.getBody();
        contentText = truncateText(contentText);
        contentViewedNotification.icon = getSmallIconRes(data.type);
        contentViewedNotification.tickerText = getTickerText(data, contentTitle, contentText);

        Class activity = getMainActivityClass();

        NotificationData.NotificationType type = data.getType();

        // Each case sets the "notification_action" extra that the opened activity reads. Most
        // cases also pass the sender id under Profile's class name and override the small icon.
        switch (type) {
            case MAIL:
                notificationIntent.putExtra("notification_action", "action_mail");
                notificationIntent.putExtra(MailMessage.class.getName(), (MailMessage) data.getData());
                // All mail shares this single slot, so a new mail notification replaces the
                // previous one.
                groupId = mailNotificationId;
                break;
            case VISITOR:
                contentViewedNotification.icon = AppDrawables.ic_notification_visitor;
                notificationIntent.putExtra(Profile.class.getName(), data.getSenderId());
                notificationIntent.putExtra("notification_action", "action_visitor");
                break;
            case WINK:
                contentViewedNotification.icon = AppDrawables.ic_notification_wink;
                notificationIntent.putExtra(Profile.class.getName(), data.getSenderId());
                notificationIntent.putExtra("notification_action", "action_wink");
                break;
            case ASK_FOR_PHOTO:
                contentViewedNotification.icon = AppDrawables.ic_notification_ask_photo;
                notificationIntent.putExtra(Profile.class.getName(), data.getSenderId());
                notificationIntent.putExtra("notification_action", "action_ask_for_photo");
                break;
            case ASK_FOR_PHOTO_UPLOADED:
                contentViewedNotification.icon = AppDrawables.ic_notification_ask_photo;
                notificationIntent.putExtra(Profile.class.getName(), data.getSenderId());
                notificationIntent.putExtra("notification_action", "action_ask_for_photo_uploaded");
                break;
            case SHOW_ACTIVITIES:
                notificationIntent.putExtra("notification_action", "action_activities");
                break;
            case SHOW_SIGN_UP:
            	contentViewedNotification.icon = AppDrawables.icon;
            	// Uses the same id that cancelReminders removes on login.
            	groupId = signUpNotificationId;
                notificationIntent.putExtra("notification_action", "action_sign_up");
                activity = getAuthActivityClass();
                break;
            case SHOW_LOGIN:
            	contentViewedNotification.icon = AppDrawables.icon;
            	groupId = loginNotificationId;
                notificationIntent.putExtra("notification_action", "action_login");
                activity = getAuthActivityClass();
                break;

            case ASK_FOR_PRIVATE_PHOTO:
                contentViewedNotification.icon = AppDrawables.ic_notification_privat_request;
                notificationIntent.putExtra(Profile.class.getName(), data.getSenderId());
                notificationIntent.putExtra("notification_action", "action_ask_private_photo");
                break;
            case ASK_FOR_PRIVATE_PHOTO_RESPONSE:
                contentViewedNotification.icon = AppDrawables.ic_notification_privat_access;
                notificationIntent.putExtra(Profile.class.getName(), data.getSenderId());
                notificationIntent.putExtra("notification_action", "action_ask_private_photo_restponse");
                break;
        }

        // The type name is passed for every type, in addition to the per-type action extra.
        notificationIntent.putExtra(NotificationData.NotificationType.class.getName(), data.getType().toString());
        // Built after the switch, because the switch can change groupId and the target activity.
        contentViewedNotification.contentIntent = createContentPendingIntent(groupId, notificationIntent, activity);

        // Custom layout showing the already truncated title and body, the current time, a picture
        // or stub, and the small icon.
        RemoteViews statusbarLayout = new RemoteViews(context.getPackageName(), LayoutIds.notification_statusbar);
        statusbarLayout.setTextViewText(ViewIds.notification_title, contentTitle);
        statusbarLayout.setTextViewText(ViewIds.notification_body, contentText);
        // The time format pattern comes from a string resource, so each locale or build can set
        // its own.
        SimpleDateFormat sdf = new SimpleDateFormat(context.getString(StringResourceIds.time_format));
        statusbarLayout.setTextViewText(ViewIds.notification_time, sdf.format(new Date()));

        // A picture is present only if one was set on the data, for example after the sender photo
        // load; otherwise the type's stub drawable is shown.
        if (data.getPicture() != null) {
            statusbarLayout.setImageViewBitmap(ViewIds.notification_image, data.getPicture());
        } else {
            statusbarLayout.setImageViewResource(ViewIds.notification_image, getStubIconRes(data));
        }

        // Guards against types that got no icon from getSmallIconRes or the switch, since a
        // status-bar notification needs a small icon.
        if (contentViewedNotification.icon == 0) {
            contentViewedNotification.icon = AppDrawables.ic_notification_chat;
        }

        statusbarLayout.setImageViewResource(ViewIds.notification_icon, contentViewedNotification.icon);
        contentViewedNotification.contentView = statusbarLayout;
        // FLAG_AUTO_CANCEL removes the entry when the user taps it.
        contentViewedNotification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Failures while customizing or posting are logged and swallowed, so a bad notification
        // never reaches the caller.
        try {
            Logger.debug("NotificationManager", String.format("notification: id=%d, action=%s", groupId, data.getType(), toString()));
            // The subclass hook runs after the layout and flags are set and before the
            // notification is posted, so it can change any of them.
            customizeNotification(contentViewedNotification, data);
            systemNotificationManager.notify(groupId, contentViewedNotification);
        } catch (Exception e) {
            Logger.logError("NotificationManager", "showContentNotification: ", e);
        }
    }

    /**
     * Default customization adds the system's default vibration to the notification.
     */
    protected void customizeNotification(Notification notification, NotificationData data) {
        notification.defaults |= Notification.DEFAULT_VIBRATE;
    }

    /**
     * Cuts text longer than maxTextLength to its first 30 characters plus "...". A 45-character
     * title becomes 33 characters; null and short strings pass through unchanged.
     */
    private String truncateText(String input) {
        String message = input;
        // The check is length greater than 30, so a string of exactly 30 characters is not cut.
        if (message != null && message.length() > maxTextLength) {
            String truncated = message.substring(0, maxTextLength);
            return truncated + "...";
        }

        return message;
    }

    @Override
    protected Comparator<NotificationData> createComparator() {
        // Supplies the ordering that the inherited list manager uses for its items.
        return new NotificationTimeComparator(this);
    }

    /**
     * Removes the activities behind the notifications at the given positions of getAllNotifications().
     */
    public void removeNotifications(List<Integer> items) {

        // Deletion goes through the owning managers; mail and the other types without a case are
        // not removed here.
        List<Wink> winksToDelete = new ArrayList<Wink>();
        List<Visitor> visitorsToDelete = new ArrayList<Visitor>();
        List<AskForActivity> askForPhotosToDelete = new ArrayList<AskForActivity>();

        List<NotificationData> notificationsToDelete = new ArrayList<NotificationData>(items.size());
        for (Integer index : items) {
            // Indexes past the end are skipped. The list is rebuilt on each call, so indexes only
            // match if the underlying data has not changed since the caller read it.
            if (index < getAllNotifications().size()) {
                notificationsToDelete.add(getAllNotifications().get(index));
            }
        }

        // Sorts the selected notifications by type into per-manager lists of their model objects.
        for (NotificationData notification : notificationsToDelete) {
            switch (notification.getType()) {
                case VISITOR:
                    visitorsToDelete.add((Visitor) notification.getData());
                    break;
                case WINK:
                    winksToDelete.add((Wink) notification.getData());
                    break;
                case ASK_FOR_PHOTO:
                case ASK_FOR_PHOTO_UPLOADED:
                    askForPhotosToDelete.add((AskForActivity) notification.getData());
                    break;
            }
        }

        // Each manager receives its own list, which may be empty.
        app.getWinkManager().removeItems(winksToDelete);
        app.getVisitorsManager().removeItems(visitorsToDelete);
        app.getAskForManager().removeItems(askForPhotosToDelete);
    }

    /**
     * Collects a fresh list on every call: notifications built from the current visitor, wink and
     * ask-for items, plus this manager's own items whose type is in listedTypes. Duplicates, as
     * judged by NotificationData's equals and hashCode, are removed.
     */
    public List<NotificationData> getAllNotifications() {
        List<NotificationData> datas = new ArrayList<NotificationData>();

        // The build methods may return null for empty input, so each result is checked before it
        // is added.
        List<NotificationData> visitNotifications = app.getNotificationManager().buildVisitorNotifications(app.getVisitorsManager().getItems());
        if (visitNotifications != null) {
            datas.addAll(visitNotifications);
        }

        List<NotificationData> winkNotifications = app.getNotificationManager().buildWinkNotifications(app.getWinkManager().getItems());
        if (winkNotifications != null) {
            datas.addAll(winkNotifications);
        }
        List<NotificationData> askForPhotoNotifications = app.getNotificationManager().buildAskForActivityNotifications(app.getAskForManager().getItems());
        if (askForPhotoNotifications != null) {
            datas.addAll(askForPhotoNotifications);
        }
        // Adds this manager's own items; types outside listedTypes, such as MAIL by default, are
        // left out.
        for (NotificationData datum : this.getItems()) {
            if (listedTypes.contains(datum.getType())) {
                datas.add(datum);
            }
        }

        // Going through a HashSet removes duplicates but discards order, so the returned list is
        // in no defined order.
        Set<NotificationData> dataSet = new HashSet<NotificationData>(datas);

        datas.clear();
        datas.addAll(dataSet);
        
        dataSet.clear();

        return datas;
    }

    /**
     * Filters a fresh getAllNotifications result down to entries marked unread.
     */
    public List<NotificationData> getUnreadNotifications() {
        List<NotificationData> allItems = getAllNotifications();
        List<NotificationData> list = new ArrayList<NotificationData>(allItems.size());

        for (NotificationData data : allItems) {
            if (data.isUnread()) {
                list.add(data);
            }
        }
        return list;
    }
    
    /**
     * Returns the view factory created in the constructor for the given context.
     */
    public NotificationViewFactory getStatusBarWidget(){
        return notificationWidget;
    }

    /**
     * On success, replaces the in-memory subscriptions and saves them so later instances load the
     * same settings; failed responses keep the old values.
     */
    public void onServerAction(NotificationSubscriptionsAction event) {
        if (!event.isSuccess()) {
            return;
        }
        subscriptions = event.getResponse().getData();
        settingsManager.saveNotificationSubscriptions(subscriptions);
    }

    /**
     * Each check reads one flag from the current subscriptions and returns false while no
     * subscription data exists.
     */
    public boolean isMessageNotificationEnabled() {
        return subscriptions != null && subscriptions.isActivityMessageNotificationEnabled();
    }

    public boolean isWinkNotificationEnabled() {
        return subscriptions != null && subscriptions.isActivityWinkNotificationEnabled();
    }

    public boolean isVisitorNotificationEnabled() {
        return subscriptions != null && subscriptions.isActivityVisitorNotificationEnabled();
    }
    
    public boolean isAskForPhotoNotificationEnabled() {
        return subscriptions != null && subscriptions.isActivityAskForAPhotoNotificationEnabled();
    }
    
    public boolean isAskForPhotoUploadedNotificationEnabled() {
        return subscriptions != null && subscriptions.isActivityAskForPhotoUploadedNotificationEnabled();
    }

}
