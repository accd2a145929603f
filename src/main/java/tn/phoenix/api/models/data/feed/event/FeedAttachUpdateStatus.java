/*
 * Attachment data that carries the status text of a status update.
 */
package tn.phoenix.api.models.data.feed.event;

import com.google.gson.annotations.Expose;

public class FeedAttachUpdateStatus {

    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
