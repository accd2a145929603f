/*
 * Holds the user gallery read from the "users" key. The list can be replaced through the setter.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LikeOrNotGalleryData {

    @SerializedName("users")
    @Expose
    private List<LikeOrNotUser> userGallery;

    public List<LikeOrNotUser> getUserGallery() {
        return userGallery;
    }

    public void setUserGallery(List<LikeOrNotUser> userGallery) {
        this.userGallery = userGallery;
    }

    /**
     * Null and empty lists both count as empty, so callers need no separate null check.
     */
    public boolean isEmptyGallery() {
        return userGallery == null || userGallery.isEmpty();
    }
}
