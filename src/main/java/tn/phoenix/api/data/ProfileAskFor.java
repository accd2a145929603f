package tn.phoenix.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the photo flag requested from the user; false when photoFlag is absent.
 */
@SuppressWarnings("unused")
public class ProfileAskFor {
    /**
     * The JSON key is photoFlag; only the Java name speaks of a primary photo.
     */
    @SerializedName(value = "photoFlag")
    @Expose
    private boolean isPrimaryPhotoExists;

    /**
     * Not exposed and left null when Gson builds this object.
     */
    final Profile profile;

    public ProfileAskFor(Profile profile) {
        this.profile = profile;
    }

    public boolean isPrimaryPhotoExists() {
        return isPrimaryPhotoExists;
    }
}
