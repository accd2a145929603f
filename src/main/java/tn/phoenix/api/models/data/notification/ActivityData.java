/*
 * Per-event on-site notification switches, one ActivitySettingsData per event, keyed in JSON by
 * the spaced names in @SerializedName. Every switch starts enabled. clone copies each one, so
 * changes to the copy leave the source untouched. equals compares all five, so a clone stays equal
 * until one of its switches is flipped.
 */
package tn.phoenix.api.models.data.notification;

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
  private ActivitySettingsData makePhotoPrivate = new ActivitySettingsData();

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
    return makePhotoPrivate;
  }

  /**
   * Builds a fresh instance, then replaces each of its five fields with a copy, so the clone
   * shares no switch object with the source.
   */
  @Override
  public ActivityData clone() {
    ActivityData clone = new ActivityData();

    clone.newMessage = this.newMessage.clone();
    clone.newWink = this.newWink.clone();
    clone.newBrowse = this.newBrowse.clone();
    clone.askForPhoto = this.askForPhoto.clone();
    clone.makePhotoPrivate = this.makePhotoPrivate.clone();

    return clone;
  }

  /**
   * Assumes all five fields are non-null, which holds for instances built here because each field
   * is initialized.
   */
  @Override
  public boolean equals(Object obj) {
    return obj == this || obj instanceof ActivityData &&
        newMessage.equals(((ActivityData)obj).newMessage) &&
        newBrowse.equals(((ActivityData)obj).newBrowse) &&
        askForPhoto.equals(((ActivityData)obj).askForPhoto) &&
        makePhotoPrivate.equals(((ActivityData)obj).makePhotoPrivate) &&
        newWink.equals(((ActivityData)obj).newWink);
  }
}
