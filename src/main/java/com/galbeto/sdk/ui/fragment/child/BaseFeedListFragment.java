/*
 * Shared base for feed lists of SDKFeedActivity items. initListView sets up the unread-count
 * notification, the loading and empty views and a scroll listener. It starts a refresh only when
 * the network manager is ready; otherwise it waits for a DataChangedEvent and then runs again.
 * processReceivedItems merges new items, counts them as unread when the list already had content,
 * and restores the scroll position. Subclasses provide refreshFeed, subscribeServerAction and
 * addData.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.PluralIds;
import com.galbeto.sdk.event.DataChangedEvent;
import com.galbeto.sdk.event.feed.LastActivityEvent;
import com.galbeto.sdk.model.SDKFeedActivity;
import com.galbeto.sdk.ui.handler.UnreadMessagesHandler;
import com.galbeto.sdk.ui.fragment.AbstractListFragment;
import com.galbeto.sdk.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFeedListFragment extends AbstractListFragment<SDKFeedActivity> {

    protected UnreadMessagesHandler unreadMessagesHandler;
    protected LoadingView loadingView;
    protected TextView emptyView;
    /**
     * Collects items that arrive while the list already has content; its size drives the
     * notification count, and nothing here clears it.
     */
    protected List<SDKFeedActivity> unreadActivities = new ArrayList<SDKFeedActivity>();

    /**
     * Updated by LastActivityEvent and used to reselect that row when the list view is set up
     * again.
     */
    private SDKFeedActivity lastShownActivity;
    private View.OnClickListener notificationClickListener = new NotificationClickListener(this);
    private AbsListView.OnScrollListener onScrollListener = new FeedScrollListener(this);

    protected void initUI() {
        TextView notificationTextView = (TextView) getView().findViewById(ViewIds.new_activities_notification);
        unreadMessagesHandler = new UnreadMessagesHandler(notificationTextView, notificationClickListener);
        unreadMessagesHandler.setCountFormat(PluralIds.unread_events_count);

        loadingView = (LoadingView) getView().findViewById(ViewIds.loading_view);
        // The loading indicator shows only while there are no items yet.
        loadingView.setLoading(items.isEmpty());

        emptyView = (TextView) getView().findViewById(ViewIds.no_matches_view);

        getListView().setOnScrollListener(onScrollListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_newsfeed_list, container, false);
    }

    @Override
    protected AdapterView.OnItemClickListener getOnListItemClickListener() {
        // Returning null leaves rows without a click handler in this base class.
        return null;
    }

    /**
     * Calls made after the view is gone are dropped, because the runnable is posted only when
     * getView is non-null.
     */
    protected void setLoadingComplete() {
        if(getView() != null) {
            getView().post(new LoadingCompleteRunnable(this));
        }
    }

    @Override
    protected void initListView() {
        super.initListView();
        initUI();
        // When the network is ready, refreshFeed runs only if there are no items. Otherwise the
        // fragment unregisters and then re-registers for DataChangedEvent, so it holds one
        // subscription however often this runs.
        if (application.getNetworkManager().isReady()) {
            if (items == null || items.isEmpty()) {
                refreshFeed();
            }
        } else {
            application.getEventBus().unregister(this, new Class[]{DataChangedEvent.class});
            application.getEventBus().register(this, DataChangedEvent.class, new Class[0]);
        }
        // indexOf returns -1 when lastShownActivity is null and no null item exists, or when the
        // activity is no longer in items, and then no row is selected.
        int indexOf = items.indexOf(lastShownActivity);
        if (indexOf != -1) {
            getListView().setSelection(indexOf);
        }
    }

    protected abstract void refreshFeed();

    protected abstract void subscribeServerAction();

    protected abstract void addData(List<SDKFeedActivity> recievedActivities);

    public void onEvent(DataChangedEvent event) {
        // The wait ends with this unregister before initListView re-runs, so later
        // DataChangedEvents don't set up the list again.
        application.getEventBus().unregister(BaseFeedListFragment.this, new Class[]{DataChangedEvent.class});
        initListView();
    }

    public void onEvent(LastActivityEvent lastActivityEvent) {
        lastShownActivity = lastActivityEvent.getFeedActivity();
    }

    protected void updateNewActivitiesNotification() {
        unreadMessagesHandler.setCount(unreadActivities.size());
    }

    /**
     * Keeps the same row at the same pixel offset after items are added. For example, if the first
     * visible row was at index 2 and addData put 3 items ahead of it, indexOf gives 5, and
     * setSelectionFromTop(5, top) keeps that row in place. An index of 0 or -1 leaves the list
     * where it is.
     */
    private void retainListPosition(SDKFeedActivity prevFirstVisibleItem) {
        if (items.size() > 0) {
            int newFirstVisibleItemIndex = items.indexOf(prevFirstVisibleItem);
            if (newFirstVisibleItemIndex > 0) {
                View topChildView = getListView().getChildAt(0);
                int top = (topChildView == null) ? 0 : topChildView.getTop();
                getListView().setSelectionFromTop(newFirstVisibleItemIndex, top);
            }
        }
    }

    protected void processReceivedItems(List<SDKFeedActivity> receivedActivities) {
        // This removes, from the caller's list, the items already shown (matched by equals), so
        // only new items are processed.
        receivedActivities.removeAll(items);

        if (receivedActivities.size() > 0) {
            int firstVisibleItemIndex = getListView().getFirstVisiblePosition();
            // The first visible item is captured before addData changes items, so its new index
            // can be found afterwards.
            SDKFeedActivity firstVisibleItem = (items.size() > 0) ? items.get(firstVisibleItemIndex) : null;

            // Items arriving into an empty list are the initial load and are not counted as
            // unread.
            if (items.size() > 0) {
                // Sending to notification item
                unreadActivities.addAll(receivedActivities);
                updateNewActivitiesNotification();
            }
            addData(receivedActivities);

            if (firstVisibleItem != null) {
                retainListPosition(firstVisibleItem);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart pairs with onStop, which unregisters both the server actions and
        // this fragment from the event bus.
        application.getEventBus().register(this, LastActivityEvent.class, new Class[0]);
        subscribeServerAction();
    }

    @Override
    public void onStop() {
        super.onStop();
        application.getNetworkManager().unregisterServerActions(this);
        application.getEventBus().unregister(this);
    }
}
