package com.galbeto.sdk.model;

import tn.phoenix.api.models.data.feed.FeedActivity;
import tn.phoenix.api.models.data.feed.event.FeedEvent;

/**
 * A feed activity with its author as a {@link User}; the instance is kept while the feed is
 * reloaded and only its event is refreshed.
 */
public class SDKFeedActivity extends FeedActivity {
    private User sdkUser;

    public SDKFeedActivity(User sdkUser, FeedEvent event) {
        this.sdkUser = sdkUser;
        this.event = event;
    }

    public User getSdkUser() {
        return sdkUser;
    }

    public void setSdkUser(User sdkUser) {
        this.sdkUser = sdkUser;
    }

    /**
     * Takes the event of a newer copy of this activity.
     */
    public void cloneData(FeedActivity activity) {
        this.event = activity.getEvent();
    }
}
