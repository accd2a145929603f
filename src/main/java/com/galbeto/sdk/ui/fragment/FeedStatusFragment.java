/*
 * Shows one status-update feed activity, set through setActivity before the activity is created,
 * with a comment fragment below it. If there is no activity, or it is not an UPDATE_STATUS event,
 * the fragment pops itself off the back stack instead. The event view is built in code, and its
 * own comment and counter sections are hidden.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.SDKFeedActivity;
import com.galbeto.sdk.ui.fragment.child.SendCommentFragment;
import com.galbeto.sdk.ui.widget.feed.FeedItemUpdateStatus;

import tn.phoenix.api.models.data.feed.event.FeedEvent.ActivityType;

public class FeedStatusFragment extends BaseContentFragment {
    /**
     * Must be set through setActivity before onActivityCreated; if it is null at that point, the
     * fragment closes itself.
     */
    private SDKFeedActivity activity;

    @Override
    public String getTagForFragment() {
        return FeedStatusFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_feed_status, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Checks both null and the activity type, so that only status updates are rendered here.
        if (activity != null && activity.getEvent().getActivityType() == ActivityType.UPDATE_STATUS) {
            placeCommentsFragment(activity);
            placeFeedEvent(activity);
        } else {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Removes earlier children first, so a repeated call does not stack a second status view.
     */
    private void placeFeedEvent(SDKFeedActivity activity) {
        if (activity != null) {
            ViewGroup parent = (ViewGroup) getView().findViewById(ViewIds.feed_event_root);
            parent.removeAllViews();
            FeedItemUpdateStatus feedItemUpdateStatus =
                    new FeedItemUpdateStatus(getApplication());
            // The item's own comment and counter sections are hidden, so only the post content is
            // shown.
            feedItemUpdateStatus.hideCommentSection();
            feedItemUpdateStatus.hideCounters();
            parent.addView(feedItemUpdateStatus);
            feedItemUpdateStatus.setActivity(activity);
        } else {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * The tag is the class's simple name. If a fragment with that tag already exists, the new
     * instance is discarded and the existing one stays.
     */
    private void placeCommentsFragment(SDKFeedActivity activity) {
        SendCommentFragment f = new SendCommentFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        f.setActivity(activity);
        String tag = f.getClass().getSimpleName();
        if (getChildFragmentManager().findFragmentByTag(tag) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(ViewIds.feed_event_actions_root, f, tag).commit();
        }
    }

    public void setActivity(SDKFeedActivity activity) {
        this.activity = activity;
    }
}
