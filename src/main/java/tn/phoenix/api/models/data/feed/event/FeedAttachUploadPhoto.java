/*
 * Attachment data for a photo upload. The photo id is read from the JSON key id, and a photo URL
 * comes with it.
 */
package tn.phoenix.api.models.data.feed.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedAttachUploadPhoto {

    @Expose
    @SerializedName("id")
    private String photoId;
    @Expose
    private String photoUrl;


    public String getPhotoId() {
        return photoId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
