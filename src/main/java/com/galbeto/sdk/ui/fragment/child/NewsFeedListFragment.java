/*
 * Shows the news feed in a list backed by the base class's items and a FeedAdapter, and keeps it
 * current by asking the network manager for the feed at setup and then every minute from a Timer.
 * Feed replies arrive as FeedAction in onServerAction, which takes the feed manager's full
 * activity list, drops those already shown and passes the rest to processReceivedItems; addData
 * then puts them at the top. If the network manager is not ready at setup, the fragment subscribes
 * to DataChangedEvent instead of requesting at once. The timer is created in onStart and cancelled
 * in onStop.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.event.DataChangedEvent;
import com.galbeto.sdk.model.SDKFeedActivity;
import com.galbeto.sdk.ui.adapter.FeedAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import tn.phoenix.api.actions.FeedAction;
import tn.phoenix.api.models.data.feed.FeedActivity;

public class NewsFeedListFragment extends BaseFeedListFragment {

    private Timer updateFeedTimer;
    /**
     * Milliseconds: the first timed refresh comes 60 s after onStart, then one every 60 s.
     */
    private final int UPDATE_NEWSFEED_PERIOD = 60000;
    Runnable runRefreshFeed = new NewsFeedRefreshRunnable(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_newsfeed_list, container, false);
    }

    @Override
    protected List createItems() {
        // A new ArrayList copies the manager's list, so later changes to either list do not affect
        // the other.
        List <SDKFeedActivity> list = new ArrayList<SDKFeedActivity>(application.getFeedManager().getFeedActivities());
        return list;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new FeedAdapter(getActivity(), items);
    }

    @Override
    protected void initListView() {
        super.initListView();

        initUI();

        if (application.getNetworkManager().isReady()) {
            refreshFeed();

        } else {
            // Dropping any earlier DataChangedEvent subscription first leaves a single
            // subscription if initListView runs again.
            application.getEventBus().unregister(this, new Class[]{DataChangedEvent.class});
            application.getEventBus().register(this, DataChangedEvent.class, new Class[0]);
        }
    }

    public void onServerAction(FeedAction feedAction) {

        if (feedAction.isSuccess()) {
            List<FeedActivity> receivedActivities = feedAction.getResponse().getData().getActivities();

            if (receivedActivities != null && !receivedActivities.isEmpty()) {
                List<SDKFeedActivity> receivedInSDKModels = new ArrayList<SDKFeedActivity>(application.getFeedManager().getFeedActivities());
                // Relies on SDKFeedActivity equality: if the manager holds A, B, C and items holds
                // B, C, only A is passed on.
                receivedInSDKModels.removeAll(items);
                processReceivedItems(receivedInSDKModels);
            }
        }
        // Runs for failed replies and empty results too, so the loading state always ends.
        setLoadingComplete();
    }

    @Override
    protected void addData(List<SDKFeedActivity> list) {
        // New activities go to the top, at index 0, keeping their own order.
        items.addAll(0, list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        scheduleTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelTimer();
    }

    protected void scheduleTimer() {
        // A fresh Timer each time, because a cancelled java.util.Timer cannot schedule again.
        updateFeedTimer = new Timer();
        updateFeedTimer.schedule(new NewsFeedRefreshTimerTask(this), UPDATE_NEWSFEED_PERIOD, UPDATE_NEWSFEED_PERIOD);
    }

    protected void cancelTimer() {
        // Assumes scheduleTimer has run, which holds because onStop follows onStart.
        updateFeedTimer.cancel();
    }

    @Override
    protected void subscribeServerAction() {
        application.getNetworkManager().registerServerAction(this, FeedAction.class);
    }

    @Override
    protected void refreshFeed() {
        application.getNetworkManager().requestFeed();
    }
}
