/*
 * Groups five on-site activity notification toggles (message, wink, browse, photo request, photo
 * uploaded), each keyed in JSON by a spaced label such as "New message". Every field starts as a
 * fresh ActivitySettingsData, so a key missing from the JSON keeps the enabled default. Getters
 * return the live objects for in-place edits, while clone and equals cover all five so a caller
 * can edit a copy and compare it with the original.
 */
package tn.phoenix.api.data.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityData implements Cloneable {

    @Expose
    @SerializedName("New message")
    private ActivitySettingsData newMessage = new ActivitySettingsData();
    @Expose
    @SerializedName("New wink")
    private ActivitySettingsData newWink = new ActivitySettingsData();
    @Expose
    @SerializedName("New browse")
    private ActivitySettingsData newBrowse = new ActivitySettingsData();
    @Expose
    @SerializedName("Ask for photo")
    private ActivitySettingsData askForPhoto = new ActivitySettingsData();
    @Expose
    @SerializedName("Ask for photoUploaded")
    private ActivitySettingsData askForPhotoUploaded = new ActivitySettingsData();

    public ActivitySettingsData getNewWinkSettings() {
        return newWink;
    }

    public ActivitySettingsData getNewMessageSettings() {
        return newMessage;
    }

    public ActivitySettingsData getNewBrowseSettings() {
        return newBrowse;
    }

    public ActivitySettingsData getAskForPhotoSettings() {
        return askForPhoto;
    }

    public ActivitySettingsData getAskForPhotoUploaded() {
        return askForPhotoUploaded;
    }

    /**
     * Deep copy: each setting is cloned rather than shared, so toggling a flag on the copy leaves
     * this instance untouched.
     */
    @Override
    public ActivityData clone() {
        ActivityData clone = new ActivityData();
        clone.newMessage = newMessage.clone();
        clone.newWink = newWink.clone();
        clone.newBrowse = newBrowse.clone();
        clone.askForPhoto = askForPhoto.clone();
        clone.askForPhotoUploaded = askForPhotoUploaded.clone();
        return clone;
    }

    /**
     * Equal only when all five flags match; for example, a copy with only newWink turned off
     * compares unequal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof ActivityData
                && newMessage.equals(((ActivityData) obj).newMessage)
                && newBrowse.equals(((ActivityData) obj).newBrowse)
                && askForPhoto.equals(((ActivityData) obj).askForPhoto)
                && askForPhotoUploaded.equals(((ActivityData) obj).askForPhotoUploaded)
                && newWink.equals(((ActivityData) obj).newWink);
    }
}
