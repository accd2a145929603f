/*
 * Root of a user's notification settings, combining email subscriptions, news-feed switches and
 * activity switches. clone deep-copies all three parts and equals checks them in turn, so a copy
 * stays equal until one of its switches changes. The is...Enabled helpers each read one activity
 * switch and return false when activityData is null.
 */
package tn.phoenix.api.models.data.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationSubscriptionsData implements Cloneable {

  @Expose
  private SubscriptionData subscription = new SubscriptionData();

  private NewsFeedData newsFeed = new NewsFeedData();

  /**
   * Read from and written to the JSON key "settings", not "activityData".
   */
  @Expose
  @SerializedName("settings")
  private ActivityData activityData = new ActivityData();

  public SubscriptionData getSubscriptionSettings() {
    return subscription;
  }

  public NewsFeedData getNewsFeedSettings() {
    return newsFeed;
  }

  public ActivityData getActivitySettings() {
    return activityData;
  }

   @Override
  public NotificationSubscriptionsData clone() {
    NotificationSubscriptionsData clone = new NotificationSubscriptionsData();

    clone.subscription = this.subscription.clone();
    clone.newsFeed = this.newsFeed.clone();
    clone.activityData = this.activityData.clone();

    return clone;
  }

  /**
   * The null check covers only activityData; the per-event settings objects inside it must be
   * non-null.
   */
  public boolean isActivityMessageNotificationEnabled() {
    return activityData != null && activityData.getNewMessageSettings().isEnabled();
  }

  public boolean isActivityWinkNotificationEnabled() {
    return activityData != null && activityData.getNewWinkSettings().isEnabled();
  }

  public boolean isActivityVisitorNotificationEnabled() {
    return activityData != null && activityData.getNewBrowseSettings().isEnabled();
  }

  public boolean isActivityAskForAPhotoNotificationEnabled() {
    return activityData != null && activityData.getAskForPhotoSettings().isEnabled();
  }

  public boolean isActivityAskForPhotoUploadedNotificationEnabled() {
    return activityData != null && activityData.getAskForPhotoUploaded().isEnabled();
  }

  /**
   * Assumes all three parts are non-null, which holds for instances built by the constructor or by
   * clone.
   */
  @Override
  public boolean equals(Object obj) {
    return obj == this || obj instanceof NotificationSubscriptionsData &&
        subscription.equals(((NotificationSubscriptionsData)obj).subscription) &&
        newsFeed.equals(((NotificationSubscriptionsData)obj).newsFeed) &&
        activityData.equals(((NotificationSubscriptionsData)obj).activityData);
  }
}
