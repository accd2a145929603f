package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

/**
 * Tapping the new-items notice scrolls to the top, where the new items are, and clears the notice.
 */
class NotificationClickListener implements View.OnClickListener {

    final BaseFeedListFragment fragment;

    NotificationClickListener(BaseFeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getListView().setSelection(0);
        fragment.unreadActivities.clear();
        fragment.updateNewActivitiesNotification();
    }
}
