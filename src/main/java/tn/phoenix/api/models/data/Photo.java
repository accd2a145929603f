/*
 * Gson-mapped photo whose URLs, primary flag, face area and attributes can also be set by the app.
 * Privacy is not a field of its own: isPrivate and togglePrivate read and write it through the
 * PhotoAttributes object, and the first toggle creates that object. resizeType has no @Expose, so
 * a Gson that honours only exposed fields neither reads nor writes it.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user's photo: its id, the URLs of its sizes, the face area, its level and privacy.
 */
public class Photo {
    @Expose
    private String id;
    @Expose
    @SerializedName("avatar")
    private String avatarUrl;
    @Expose
    @SerializedName("preview")
    private String previewUrl;
    @Expose
    @SerializedName("normal")
    private String fullSizeUrl;
    @Expose
    @SerializedName("is_primary")
    private boolean isPrimary;
    @Expose
    @SerializedName("total_likes")
    private int totalLikes;
    @Expose
    private FaceCoordinates coords;
    @Expose
    private PhotoAttributes attributes;
    /**
     * Kept only in memory; setResizeType is the only way to set it.
     */
    private PhotoSize resizeType;

    public String getPhotoId() {
        return id;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getFullSizeUrl() {
        return fullSizeUrl;
    }

    public void setFullSizeUrl(String fullSizeUrl) {
        this.fullSizeUrl = fullSizeUrl;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    /**
     * A photo is private while its attributes mark it so (set, sent or granted).
     */
    public boolean isPrivate() {
        // Null attributes count as public; any PrivatePhoto value other than FALSE counts as
        // private.
        return attributes != null && attributes.getPrivatePhoto() != PrivatePhoto.FALSE;
    }

    public void togglePrivate() {
        if (attributes == null) {
            attributes = new PhotoAttributes();
        }
        // isPrivate is read before the new value is set, so the call flips the state: a photo in
        // any private state becomes FALSE, and a public one becomes SET.
        attributes.setPrivatePhoto(isPrivate() ? PrivatePhoto.FALSE : PrivatePhoto.SET);
    }

    public int getTotalLikes() {
        return totalLikes;
    }

    public FaceCoordinates getCoords() {
        return coords;
    }

    public void setCoords(FaceCoordinates coords) {
        this.coords = coords;
    }

    public PhotoAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(PhotoAttributes attributes) {
        this.attributes = attributes;
    }

    public void setResizeType(PhotoSize resizeType) {
        this.resizeType = resizeType;
    }

    /**
     * The face area of the photo in pixels: left, top, width and height.
     */
    public static class FaceCoordinates {
        @Expose
        public int x;
        @Expose
        public int y;
        @Expose
        public int w;
        @Expose
        public int h;

        /**
         * x and y are not checked: w = 120 with h = 0 is empty, and so is any negative width.
         */
        public boolean isEmpty() {
            return w <= 0 || h <= 0;
        }
    }
}
