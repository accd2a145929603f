/*
 * Loader callback for notifications. On each result it has the activities list fragment reload its
 * data and then redraw. The data, added and removed lists passed in are not read here, because
 * refreshData does the reloading.
 */
package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.util.AsyncLoader;
import com.galbeto.sdk.util.ResultCallback;

import java.util.List;

class NotificationObserver implements ResultCallback<List<NotificationData>> {

    final ActivitiesListFragment fragment;

    NotificationObserver(ActivitiesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(
            AsyncLoader<List<NotificationData>> loader,
            List<NotificationData> data,
            List<NotificationData> added,
            List<NotificationData> removed) {
        fragment.refreshData();
        fragment.refresh();
    }

}
