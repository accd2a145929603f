/*
 * Lists upload results per photo, each with a photo id, an integer upload flag and an fbPhotoId.
 */
package tn.phoenix.api.data;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class PhotoUploadStatusData {
    @Expose
    private List<PhotoUploadStatus> uploadStatus = new ArrayList<>();

    public List<PhotoUploadStatus> getUploadStatus() {
        return uploadStatus;
    }

    public class PhotoUploadStatus {
        @Expose
        String photoId;

        @Expose
        int isUploaded;

        @Expose
        String fbPhotoId;

        public boolean isUploaded() {
            // Only the value 1 counts as uploaded; 0, 2 or a missing flag all give false.
            return isUploaded == 1;
        }

        public String getFbPhotoId() {
            return fbPhotoId;
        }
    }
}
