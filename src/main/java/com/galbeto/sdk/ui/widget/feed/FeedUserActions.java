/*
 * Provides user action buttons for a feed row by reusing the search-list actions section with its
 * own layout, and it tracks actions under the feed category. bindActivity keeps the activity,
 * copies its user into the inherited user field and binds the buttons to that user. A wink click
 * switches the button to its winked state as soon as the base handling returns. Both wink states
 * set the button's label from string ids.
 */
package com.galbeto.sdk.ui.widget.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringIds;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.SDKFeedActivity;
import com.galbeto.sdk.ui.widget.SearchListUserActionsSection;

public class FeedUserActions extends SearchListUserActionsSection {

    private SDKFeedActivity feedActivity;

    public FeedUserActions(Context context) {
        super(context);
    }

    public FeedUserActions(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedUserActions(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateLayout() {
        inflate(context, LayoutIds.section_feed_user_actions, this);
        setTrackingCategory(GATracking.Category.FEED);
    }

    public void bindActivity(SDKFeedActivity activity) {
        this.feedActivity = activity;
        // The inherited user field and the argument to bindUser hold the same value, so the two
        // stay in step.
        this.user = feedActivity.getSdkUser();
        bindUser(user);
    }

    @Override
    protected void onWinkClick(View v) {
        super.onWinkClick(v);
        // The label changes once super.onWinkClick returns, without waiting for any later result.
        showWinkedState();
    }

    @Override
    protected void showUnwinkedState() {
        super.showUnwinkedState();
        ((TextView)winkButton).setText(StringIds.wink);
    }

    @Override
    protected void showWinkedState() {
        super.showWinkedState();
        ((TextView)winkButton).setText(StringIds.feed_action_winked);
    }
}
