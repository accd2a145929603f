/*
 * Gson model of per-photo upload results, each with a photo id, a separate fbPhotoId and an
 * integer upload flag.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class PhotoUploadStatusData {

    @Expose
    private List<PhotoUploadStatus> uploadStatus;

    /**
     * Starting from an empty list keeps getUploadStatus non-null when Gson builds the object
     * through this constructor and finds no "uploadStatus" key.
     */
    public PhotoUploadStatusData() {
        uploadStatus = new ArrayList<>();
    }

    public List<PhotoUploadStatus> getUploadStatus() {
        return uploadStatus;
    }

    public class PhotoUploadStatus {
        @Expose
        String photoId;

        @Expose
        String fbPhotoId;

        @Expose
        int isUploaded;

        public boolean isUploaded() {
            // Only the value 1 counts as uploaded. 0, or any other number, returns false.
            return isUploaded == 1;
        }

        public String getFbPhotoId() {
            return fbPhotoId;
        }

    }
}
