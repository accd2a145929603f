/*
 * Root of a user's notification preferences, combining email subscriptions, news-feed toggles and
 * on-site activity toggles read from the settings key. Convenience checks read single activity
 * flags. clone and equals let a caller edit a deep copy and compare it with the original to see
 * whether anything changed.
 */
package tn.phoenix.api.data.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationSubscriptionsData implements Cloneable {

    @Expose
    private SubscriptionData subscription = new SubscriptionData();

    public SubscriptionData getSubscriptionSettings() {
        return subscription;
    }

    private NewsFeedData newsFeed = new NewsFeedData();

    public NewsFeedData getNewsFeedSettings() {
        return newsFeed;
    }

    @Expose
    @SerializedName("settings")
    private ActivityData activityData = new ActivityData();

    public ActivityData getActivitySettings() {
        return activityData;
    }

    @Override
    public NotificationSubscriptionsData clone() {
        NotificationSubscriptionsData clone = new NotificationSubscriptionsData();
        clone.subscription = subscription.clone();
        clone.newsFeed = newsFeed.clone();
        clone.activityData = activityData.clone();
        return clone;
    }

    /**
     * Returns false instead of throwing when activityData is null, as after parsing a JSON null
     * under settings; the four checks below follow the same rule.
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

    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof NotificationSubscriptionsData
                && subscription.equals(((NotificationSubscriptionsData) obj).subscription)
                && newsFeed.equals(((NotificationSubscriptionsData) obj).newsFeed)
                && activityData.equals(((NotificationSubscriptionsData) obj).activityData);
    }
}
