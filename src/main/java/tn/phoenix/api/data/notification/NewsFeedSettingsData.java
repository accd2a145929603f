/*
 * On/off state for one news-feed event, held in the siteNewsFeed JSON flag, enabled by default,
 * behind the NotificationSettingState interface.
 */
package tn.phoenix.api.data.notification;

import tn.phoenix.api.models.data.notification.NotificationSettingState;

import com.google.gson.annotations.Expose;

public class NewsFeedSettingsData implements Cloneable, NotificationSettingState {

    @Expose
    private boolean siteNewsFeed = true;

    @Override
    public boolean isEnabled() {
        return siteNewsFeed;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        siteNewsFeed = isEnabled;
    }

    /**
     * Protected rather than public, so only same-package or subclass code such as NewsFeedData can
     * copy it; the copy carries just the flag.
     */
    @Override
    protected NewsFeedSettingsData clone() {
        NewsFeedSettingsData clone = new NewsFeedSettingsData();
        clone.setEnabled(isEnabled());
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof NewsFeedSettingsData
                && siteNewsFeed == ((NewsFeedSettingsData) obj).siteNewsFeed;
    }
}
