/*
 * Shows one user's pinboard as a paged list on top of UserUpdatesFragment's paging state
 * (currentPage, loadMoreRequested, hasMoreElements). A load-more posts a loading-started event and
 * requests the next page. The GetUserPinBoardAction reply posts loading-finished, clears the
 * pending flag, records the page, converts the events to SDK activities and hands them to
 * processReceivedItems.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringIds;
import com.galbeto.sdk.event.EventUtils;
import com.galbeto.sdk.model.SDKFeedActivity;

import java.util.List;

import tn.phoenix.api.actions.feed.GetUserPinBoardAction;
import tn.phoenix.api.models.data.feed.FeedActivity;
import tn.phoenix.api.models.data.feed.response.UserPinBoardGraphData;

public class PinboardUserFragment extends UserUpdatesFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_user_pinboard, container, false);
    }

    @Override
    protected void loadMoreUserUpdates() {
        application.getEventBus().post(EventUtils.loadingStarted());
        // Asks for currentPage + 1; currentPage moves forward only when the reply succeeds.
        application.getNetworkManager().requestUserPinBoard(user.getId(), currentPage + 1);
    }

    public void onServerAction(GetUserPinBoardAction action) {
        application.getEventBus().post(EventUtils.loadingFinished());
        // Cleared before the success check so that a failed request still allows another load.
        loadMoreRequested = false;

        if (action.isSuccess()) {
            currentPage = action.getPage();
            UserPinBoardGraphData userPinBoardGraphData = action.getResponse().getData();

            if (userPinBoardGraphData != null && userPinBoardGraphData.getResponseData() != null) {
                List<FeedActivity> feedActivityList = userPinBoardGraphData.getResponseData().getEvents();

                // A page of 24 or more events means more may follow: 24 events sets true, 23 sets
                // false, a null list sets false. A failed reply or missing data leaves the flag
                // unchanged.
                hasMoreElements = feedActivityList != null && feedActivityList.size() >= 24;

                if (feedActivityList != null && !feedActivityList.isEmpty()) {
                    List<SDKFeedActivity> feedActivities = application.getFeedManager().toSdkActivities(feedActivityList);

                    for (SDKFeedActivity activity : feedActivities) {
                        // Fills in the SDK user only where conversion left it empty, converting
                        // from the activity's raw user.
                        if (activity.getSdkUser() == null) {
                            activity.setSdkUser(application.getUserManager().toSdkUser(activity.getUser()));
                        }
                    }

                    processReceivedItems(feedActivities);
                }
            }
        }

        setLoadingComplete();

    }

    @Override
    protected void subscribeServerAction() {
        application.getNetworkManager().registerServerAction(this, GetUserPinBoardAction.class);
    }

    @Override
    protected void initListView() {
        super.initListView();

        // Replaces the inherited empty text with one about pins.
        setEmptyViewText(StringIds.feed_no_pins);
    }
}
