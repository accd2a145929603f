package com.galbeto.sdk.ui.fragment.child;

import android.widget.AbsListView;

import com.galbeto.sdk.event.feed.LastActivityEvent;

/**
 * New items that scroll into view are no longer counted as unread; when scrolling stops, the
 * first visible item is remembered as the last one shown.
 */
class FeedScrollListener implements AbsListView.OnScrollListener {

    final BaseFeedListFragment fragment;

    FeedScrollListener(BaseFeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int first = view.getFirstVisiblePosition();
        if (scrollState == SCROLL_STATE_IDLE && first < fragment.items.size()) {
            fragment.application.getEventBus().post(new LastActivityEvent(fragment.items.get(first)));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!fragment.unreadActivities.isEmpty()) {
            int end = Math.min(firstVisibleItem + visibleItemCount, fragment.items.size());
            if (fragment.unreadActivities.removeAll(fragment.items.subList(firstVisibleItem, end))) {
                fragment.updateNewActivitiesNotification();
            }
        }
    }
}
