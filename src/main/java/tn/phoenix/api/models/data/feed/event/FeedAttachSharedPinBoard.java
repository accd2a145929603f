/*
 * Attachment data for a shared pin board event: a photo URL and the id of the shared event.
 */
package tn.phoenix.api.models.data.feed.event;

import com.google.gson.annotations.Expose;

public class FeedAttachSharedPinBoard {

    @Expose
    private String photoUrl;
    @Expose
    private String eventId;


    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getEventId() {
        return eventId;
    }
}
