/*
 * Turns a click on a notification view into an item click on the ActivitiesListAdapter's listener,
 * recovering the position from the NotificationData stored as the view's tag.
 */
package com.galbeto.sdk.ui.adapter;

import android.view.View;

import com.galbeto.sdk.model.NotificationData;

class NotificationClickListener implements View.OnClickListener {

    final ActivitiesListAdapter adapter;

    NotificationClickListener(ActivitiesListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NotificationData note = (NotificationData) v.getTag();
        // A tag that is not in the list gives -1.
        int pos = adapter.getNotifications().indexOf(note);
        adapter.itemClickListener.onItemClick(null, v, pos, 0);
    }
}
