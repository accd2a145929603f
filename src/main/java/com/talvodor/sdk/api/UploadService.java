package com.talvodor.sdk.api;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.PowerManager;

import com.talvodor.sdk.db.EventStore;
import com.talvodor.sdk.api.exception.ServerException;
import com.talvodor.sdk.util.Logger;
import com.talvodor.sdk.tracking.Analytics;
import com.talvodor.sdk.tracking.Event;
import com.talvodor.sdk.tracking.Session;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

/**
 * UploadService is used for uploading saved events to server periodically.
 * Constructor starts an IntentService for events uploading.
 * There are 2 types of uploading: normal and bare.
 * Bare uploading occurs if last uploading retrieved no events for uploading.
 * In this case next uploading is postponed by a number of bare uploadings multiplied by interval between
 * regular uploadings.
 * Overrides onHandleIntent to start uploading of events which is running on a separate thread
 *
 */

public class UploadService extends IntentService {
    /**
     * Created on each acquire; stays null without WAKE_LOCK permission, which releaseWakeLock
     * allows for.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Creates an IntentService
     */
    public UploadService() {
        super(UploadService.class.getSimpleName());
    }

    /**
     * Handles Intent and launches events uploading appropriately.
     *
     * @param intent Intent to handle.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService runs this on a worker thread, one intent at a time.
        if (!Analytics.isEnabled()) {
            return;
        }

        Logger.debug("Upload service started...");

        try {
            acquireWakeLock();

            uploadPendingEvents();
        } catch (Exception e) {
            Logger.error("Can't upload all events — unknown error occurred:", e);
        } finally {
            // Released in finally so a failed upload never leaves the device held awake.
            releaseWakeLock();
        }
    }

    /**
     * Checks events in a database and uploads them to server. Cancels upload in case of no internet connection.
     */
    private void uploadPendingEvents() {
        EventStore dbStore = EventStore.getInstance(getApplicationContext());
        UploadPrefs uploadPrefs = UploadPrefs.getInstance(getApplicationContext());

        long[] sessionIds = dbStore.getEvents().getSessionIds();
        Logger.info(String.valueOf(sessionIds.length) + " sessions with pending events");

        // 1. Check for pending sessions/events
        if (sessionIds.length == 0) {
            // Have bare start
            uploadPrefs.reset();
            // Schedule uploading for longer interval due to bare start
            ApiManager.getInstance(this).rescheduleForBareStarts();
            return;
        }

        // 2. Restore the regular schedule
        if (uploadPrefs.getPendingBareStarts() > 0) {
            // The schedule was stretched due to bare starts — restore the configured interval
            ApiManager.getInstance(this).rescheduleForConfig();
        }

        int uploadedEventsCount = 0;

        // 3. Do upload
        for (long sessionId : sessionIds) {
            Session session = dbStore.getSessions().get(sessionId);
            session.setExtraData(dbStore.getExtraDataStore().loadExtraData(session.getExtraData()));
            List<Event> queue = dbStore.getEvents().getEventsForSession(session);

            //Upload each session by 5000 events on each upload request with UploadService
            Logger.info("Session is ready for upload:\n" + session);
            final int batchSize = 5000;
            // Ceiling division: 12,001 events give 3 batches, 0..5000, 5000..10000 and
            // 10000..12001; an empty queue gives none.
            int batchCount = (queue.size() + batchSize - 1) / batchSize;
            int batchFrom;
            int batchTo;

            for (int batch = 0; batch < batchCount; batch++) {
                batchFrom = batch * batchSize;
                batchTo = (batch + 1) * batchSize;

                try {
                    // The last batch is clamped to the queue end so subList stays in range.
                    if (batchTo > queue.size()) {
                        batchTo = queue.size();
                    }
                    List<Event> batchList = queue.subList(batchFrom, batchTo);
                    ApiClient.getInstance(getApplication()).upload(session, batchList);
                    Logger.info(String.valueOf(batchList.size()) + " events uploaded");

                    // Events are deleted only after their batch uploads; a failed batch stays
                    // stored for the next run.
                    dbStore.getEvents().delete(batchList);
                    Logger.info(String.valueOf(batchList.size()) + " events cleared from db");

                    uploadedEventsCount += batchList.size();
                } catch (ServerException e) {
                    // Server, JSON and encoding errors skip only this batch; the loop goes on to
                    // the next.
                    Logger.error("Error on session upload — server error occurred (500 response code):", e);
                } catch (JSONException e) {
                    Logger.error("Error on session upload — json error occurred:", e);
                } catch (UnsupportedEncodingException e) {
                    Logger.error("Error on session upload — encoding error occurred:", e);
                } catch (Exception e) {
                    Logger.error("Error on session upload:", e);
                    // Cancel planned upload if no internet connection
                    if (!ApiClient.isConnected(this)) {
                        Logger.warning("No internet connection. No uploads appear till connection restored");
                        ApiManager.getInstance(this).cancelUpload();
                        return;
                    }
                }
            }
            // The count covers every session so far, so this is a running total.
            Logger.debug(String.valueOf(uploadedEventsCount) + " totally events uploaded");
        }
    }

    /**
     * Acquires a wake lock for the duration of the upload, if the permission is granted.
     */
    private void acquireWakeLock() {
        // FULL_WAKE_LOCK needs this permission; without it the upload still runs, just with no
        // wake lock.
        if (checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "BMT upload WakeLock");
            wakeLock.acquire();
        }
    }

    /**
     * Releases the wake lock if it is held.
     */
    private void releaseWakeLock() {
        // The isHeld check avoids releasing a lock that was never acquired or is already released.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
