/*
 * Schedules and cancels a repeating wake-up alarm that starts UploadService, through one lazily
 * created shared instance. scheduleUpload adds the alarm only if none is found. The
 * package-private reschedule methods replace it, using either the configured interval or one
 * stretched by the bare-start count from UploadPrefs. Every path through schedule needs a network
 * connection, and cancelUpload removes the alarm.
 */
package com.talvodor.sdk.api;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.talvodor.sdk.util.Logger;
import com.talvodor.sdk.tracking.Analytics;

/**
 * Singleton-class for managing uploading events to server
 *
 */

public class ApiManager {

    /**
     * Volatile, so the double-checked locking in getInstance never publishes a half-built
     * instance.
     */
    private static volatile ApiManager instance = null;
    private static Object lock = new Object();

    private final Context context;
    private final AlarmManager alarmManager;
    private final Intent uploadIntent;
    private final UploadPrefs uploadPrefs;

    /** Returns an object of ApiManager
     *
     * @param context context of an application
     * @return ApiManager
     */
    public static ApiManager getInstance(final Context context) {
        ApiManager localInstance = instance;
        if (localInstance == null) {
            synchronized (lock) {
                localInstance = instance;
                if (localInstance == null) {
                    // Built with the first caller's context; later calls ignore the context they
                    // pass.
                    localInstance = new ApiManager(context);
                    instance = localInstance;
                }
            }
        }
        return localInstance;
    }

    /** Constructor
     *
     * @param context context of an application
     */
    public ApiManager(final Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        uploadIntent = new Intent(context, UploadService.class);
        uploadPrefs = UploadPrefs.getInstance(context.getApplicationContext());
    }

    /**
     * Plans upload
     */
    public void scheduleUpload() {
        // Nothing is scheduled until Analytics has an instance.
        if (Analytics.getInstance() != null) {
            schedule(Analytics.getInstance().getConfig().getUploadInterval(), false);
        }
    }

    private void schedule(final long interval, final boolean cancelCurrent) {
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists. A non-null result
        // means one was made earlier with request code 0 and this intent.
        boolean alarmUp = (PendingIntent.getService(context, 0, uploadIntent,
                PendingIntent.FLAG_NO_CREATE) != null);

        // A plain schedule keeps the existing alarm; only the reschedule paths replace it.
        if (alarmUp && !cancelCurrent) {
            return;
        }

        // Schedule only while a connection is available
        if (!ApiClient.isConnected(context)) {
            return;
        }

        PendingIntent pendingIntent = PendingIntent.getService(context, 0, uploadIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The first run comes one interval from now, then repeats about every interval. Reusing
        // the same PendingIntent replaces any earlier alarm.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + interval, interval, pendingIntent);

        Logger.debug("Upload service scheduled");
    }

    /**
     * Plans longer than normal upload, scaled by the number of bare starts and capped at one day
     */
    void rescheduleForBareStarts() {
        // Example: 3 bare starts times a 15-minute interval gives 45 minutes, while 100 times 30
        // minutes gives 50 hours, which is capped to one day.
        long interval = uploadPrefs.getBareStarts() * Analytics.getInstance().getConfig().getUploadInterval();

        if (interval >= AlarmManager.INTERVAL_DAY) {
            interval = AlarmManager.INTERVAL_DAY;
        }
        schedule(interval, true);
        Logger.info("Upload service reScheduled for longer due to bare starts");
    }

    /**
     * Plans regular upload
     */
    void rescheduleForConfig() {
        schedule(Analytics.getInstance().getConfig().getUploadInterval(), true);
        Logger.info("Upload service reScheduled for config value due to previous bare starts");
    }

    /**
     * Plans upload
     */
    void reschedule() {
        rescheduleForConfig();
    }

    /**
     * Cancels previous planned upload
     */
    public void cancelUpload() {
        // Matches schedule's request code and intent, so it finds the same alarm.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, uploadIntent, PendingIntent.FLAG_NO_CREATE);

        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            Logger.debug("Upload service alarm canceled");
        }
    }
}
