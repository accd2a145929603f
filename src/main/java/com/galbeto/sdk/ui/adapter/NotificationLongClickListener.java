/*
 * Turns a long press on a notification view into an item long click, locating the NotificationData
 * tag's position in the adapter's list.
 */
package com.galbeto.sdk.ui.adapter;

import android.view.View;

import com.galbeto.sdk.model.NotificationData;

class NotificationLongClickListener implements View.OnLongClickListener {

    final ActivitiesListAdapter adapter;

    NotificationLongClickListener(ActivitiesListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        NotificationData note = (NotificationData) v.getTag();
        int pos = adapter.getNotifications().indexOf(note);
        adapter.itemLongClickListener.onItemLongClick(null, v, pos, 0);
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
