/*
 * Builds a feed list row for a user-registration event, whose title is a fixed string whatever the
 * activity holds. init finds the user actions section in the row layout. setActivity first lets
 * the base class handle each bound activity, then passes it on to that section.
 */
package com.galbeto.sdk.ui.widget.feed;

import android.content.Context;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.SDKFeedActivity;

public class FeedItemUserRegistered extends BaseFeedListItem {

    private FeedUserActions actionsSection;

    public FeedItemUserRegistered(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.item_feed_user_registered;
    }

    @Override
    protected String getStatusText(SDKFeedActivity activity) {
        return getContext().getString(StringIds.feed_title_user_registered);
    }

    @Override
    protected void init() {
        super.init();
        actionsSection = (FeedUserActions)findViewById(ViewIds.actions_section);
    }

    @Override
    public void setActivity(SDKFeedActivity activity) {
        super.setActivity(activity);
        actionsSection.bindActivity(activity);
    }
}
