/*
 * Holds ten news-feed notification toggles, one per event key such as newsFeed::onUserUpgrade,
 * each a NewsFeedSettingsData that defaults to enabled. Getters hand out the live setting objects,
 * so callers flip flags in place. clone builds an independent copy of all ten and equals compares
 * all ten, which lets a caller edit a copy and then tell whether anything changed.
 */
package tn.phoenix.api.data.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsFeedData implements Cloneable {

    /**
     * No getter exposes onYouMayLike, onExternalUserLogin or onConfirmComplete; these three still
     * travel through JSON, clone and equals.
     */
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
     * Returns the setting read from the newsFeed::onSendingImb key, despite the method's different
     * name.
     */
    public NewsFeedSettingsData getOnActiveInMessenger() {
        return onSendingImb;
    }

    /**
     * Deep copy of all ten fields in a different order from their declaration.
     * NewsFeedSettingsData.clone is protected, which this same-package class may call. Adding a
     * field means adding a line here and in equals.
     */
    @Override
    public NewsFeedData clone() {
        NewsFeedData clone = new NewsFeedData();
        clone.onYouMayLike = onYouMayLike.clone();
        clone.onSendingImb = onSendingImb.clone();
        clone.onUserPhotoAdded = onUserPhotoAdded.clone();
        clone.onUserUpgrade = onUserUpgrade.clone();
        clone.onUserDescriptionAdded = onUserDescriptionAdded.clone();
        clone.onUserInfoUpdated = onUserInfoUpdated.clone();
        clone.onUserFirstLogin = onUserFirstLogin.clone();
        clone.onLoginComplete = onLoginComplete.clone();
        clone.onConfirmComplete = onConfirmComplete.clone();
        clone.onExternalUserLogin = onExternalUserLogin.clone();
        return clone;
    }

    /**
     * Equal only when all ten flags match pairwise: two default instances are equal, and turning
     * off onUserUpgrade in one makes them differ.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof NewsFeedData
                && onYouMayLike.equals(((NewsFeedData) obj).onYouMayLike)
                && onSendingImb.equals(((NewsFeedData) obj).onSendingImb)
                && onUserPhotoAdded.equals(((NewsFeedData) obj).onUserPhotoAdded)
                && onUserUpgrade.equals(((NewsFeedData) obj).onUserUpgrade)
                && onUserDescriptionAdded.equals(((NewsFeedData) obj).onUserDescriptionAdded)
                && onUserInfoUpdated.equals(((NewsFeedData) obj).onUserInfoUpdated)
                && onUserFirstLogin.equals(((NewsFeedData) obj).onUserFirstLogin)
                && onLoginComplete.equals(((NewsFeedData) obj).onLoginComplete)
                && onExternalUserLogin.equals(((NewsFeedData) obj).onExternalUserLogin)
                && onConfirmComplete.equals(((NewsFeedData) obj).onConfirmComplete);
    }
}
