package com.talvodor.sdk.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talvodor.sdk.db.EventStore;
import com.talvodor.sdk.util.Logger;
import com.talvodor.sdk.tracking.Event;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * InstallTracker is used to handle intent notification of a received install referrer.
 * Stores an above event as Event in database
 *
 */

public class InstallTracker extends BroadcastReceiver {

    /**
     * Creates install event with referrer text that comes from Intent and saves it in database.
     *
     * @param context Context of a receiver.
     * @param intent Intent to handle.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The event is saved even when the intent has no referrer, leaving it null or empty.
        Event referrerEvent = EventFactory.getInstance(context).createEvent();
        referrerEvent.setTitle("Install with referrer");
        referrerEvent.setReferrer(getReferrer(intent));

        EventStore.getInstance(context).getEvents().save(referrerEvent);
        Logger.debug("Referrer added for install event");
    }

    /**
     * Extracts the referrer from the intent and URL-decodes it.
     *
     * @param intent Intent to handle.
     * @return Referrer string is extracted from intent and decoded by UTF-8.
     */
    private String getReferrer(Intent intent) {
        String referrer = intent.getStringExtra("referrer");

        // Null or empty referrers are returned as they are, without decoding.
        if (!TextUtils.isEmpty(referrer)) {
            try {
                // Percent escapes are decoded and '+' becomes a space. Every Java platform
                // supports UTF-8, so the catch should not run; if it did, the raw referrer is
                // kept.
                referrer = URLDecoder.decode(referrer, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return referrer;
    }
}
