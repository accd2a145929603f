/*
 * News-feed notification switches, one NewsFeedSettingsData per event, with JSON keys of the form
 * newsFeed::eventName. Every switch starts enabled. clone gives an independent copy of all ten,
 * and equals requires all ten to match. Seven switches have getters; onYouMayLike,
 * onExternalUserLogin and onConfirmComplete are carried only through JSON, clone and equals.
 */
package tn.phoenix.api.models.data.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsFeedData implements Cloneable {

  @Expose
  @SerializedName("newsFeed::onYouMayLike")
  private NewsFeedSettingsData onYouMayLike = new NewsFeedSettingsData();

  @Expose
  @SerializedName("newsFeed::onSendingImb")
  private NewsFeedSettingsData onSendingImb = new NewsFeedSettingsData();

  @Expose
  @SerializedName("newsFeed::onUserPhotoAdded")
  private NewsFeedSettingsData onUserPhotoAdded = new NewsFeedSettingsData();

  @Expose
  @SerializedName("newsFeed::onUserUpgrade")
  private NewsFeedSettingsData onUserUpgrade = new NewsFeedSettingsData();

  @Expose
  @SerializedName("newsFeed::onUserDescriptionAdded")
  private NewsFeedSettingsData onUserDescriptionAdded = new NewsFeedSettingsData();

  @Expose
  @SerializedName("newsFeed::onUserInfoUpdated")
  private NewsFeedSettingsData onUserInfoUpdated = new NewsFeedSettingsData();

  @Expose
  @SerializedName("newsFeed::onUserFirstLogin")
  private NewsFeedSettingsData onUserFirstLogin = new NewsFeedSettingsData();

  @Expose
  @SerializedName("newsFeed::onLoginComplete")
  private NewsFeedSettingsData onLoginComplete = new NewsFeedSettingsData();

  @Expose
  @SerializedName("newsFeed::onExternalUserLogin")
  private NewsFeedSettingsData onExternalUserLogin = new NewsFeedSettingsData();

  @Expose
  @SerializedName("newsFeed::onConfirmComplete")
  private NewsFeedSettingsData onConfirmComplete = new NewsFeedSettingsData();

  public NewsFeedSettingsData getOnUserPhotoAdded() {
    return onUserPhotoAdded;
  }

  public NewsFeedSettingsData getOnUserUpgrade() {
    return onUserUpgrade;
  }

  public NewsFeedSettingsData getOnUserDescriptionAdded() {
    return onUserDescriptionAdded;
  }

  public NewsFeedSettingsData getOnUserInfoUpdated() {
    return onUserInfoUpdated;
  }

  public NewsFeedSettingsData getOnUserFirstLogin() {
    return onUserFirstLogin;
  }

  public NewsFeedSettingsData getOnLoginComplete() {
    return onLoginComplete;
  }

  /**
   * Returns the onSendingImb switch under a different name; callers asking for this getter read
   * and toggle that setting.
   */
  public NewsFeedSettingsData getOnActiveInMessenger() {
    return onSendingImb;
  }

  /**
   * NewsFeedSettingsData.clone is protected, but it can be called here because both classes are in
   * the same package. Each field is overwritten after construction, so the defaults created by new
   * are dropped.
   */
  @Override
  public NewsFeedData clone() {
    NewsFeedData clone = new NewsFeedData();

    clone.onYouMayLike = this.onYouMayLike.clone();
    clone.onSendingImb = this.onSendingImb.clone();
    clone.onUserPhotoAdded = this.onUserPhotoAdded.clone();
    clone.onUserUpgrade = this.onUserUpgrade.clone();
    clone.onUserDescriptionAdded = this.onUserDescriptionAdded.clone();
    clone.onUserInfoUpdated = this.onUserInfoUpdated.clone();
    clone.onUserFirstLogin = this.onUserFirstLogin.clone();
    clone.onLoginComplete = this.onLoginComplete.clone();
    clone.onConfirmComplete = this.onConfirmComplete.clone();
    clone.onExternalUserLogin = this.onExternalUserLogin.clone();

    return clone;
  }

  /**
   * All ten switches must match. For example, a clone with only onUserUpgrade set to false is no
   * longer equal to its source. Like the other settings classes, this assumes no field is null.
   */
  @Override
  public boolean equals(Object obj) {
    return obj == this || obj instanceof NewsFeedData &&
        onYouMayLike.equals(((NewsFeedData)obj).onYouMayLike) &&
        onSendingImb.equals(((NewsFeedData)obj).onSendingImb) &&
        onUserPhotoAdded.equals(((NewsFeedData)obj).onUserPhotoAdded) &&
        onUserUpgrade.equals(((NewsFeedData)obj).onUserUpgrade) &&
        onUserDescriptionAdded.equals(((NewsFeedData)obj).onUserDescriptionAdded) &&
        onUserInfoUpdated.equals(((NewsFeedData)obj).onUserInfoUpdated) &&
        onUserFirstLogin.equals(((NewsFeedData)obj).onUserFirstLogin) &&
        onLoginComplete.equals(((NewsFeedData)obj).onLoginComplete) &&
        onExternalUserLogin.equals(((NewsFeedData)obj).onExternalUserLogin) &&
        onConfirmComplete.equals(((NewsFeedData)obj).onConfirmComplete);
  }
}
