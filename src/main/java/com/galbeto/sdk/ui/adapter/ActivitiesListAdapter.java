/*
 * Tablet grid adapter for notifications: each cell shows the sender's profile with an overlay
 * whose background reflects selection and read state. Cells come from the application's view item
 * factory and are recycled through convertView. Click and long-click listeners are attached only
 * when a cell is first created, and the same two listener objects are shared by every cell. The
 * sender's profile is looked up in the user manager's cache on every bind.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galbeto.sdk.ResourceIds;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;
import com.galbeto.sdk.ui.widget.activity.TabletActivityGridItem;

import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public class ActivitiesListAdapter extends NotificationAdapter {

    AdapterView.OnItemClickListener itemClickListener;
    AdapterView.OnItemLongClickListener itemLongClickListener;

    public ActivitiesListAdapter(Context context, List<NotificationData> items, List<Integer> selectedPositions, AdapterView.OnItemClickListener itemClickListener, AdapterView.OnItemLongClickListener itemLongClickListener) {
        super(context, items, selectedPositions);
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TabletActivityGridItem itemView;
        if (convertView == null) {

            itemView = app.getViewItemFactory().createTabletActivityGridItem();
            // Attached only on creation; a recycled cell keeps the listeners it got when it was
            // built.
            itemView.getPhotoSection().setOnClickListener(cardClickListener);
            itemView.getPhotoSection().setOnLongClickListener(cardLongClickListener);
        } else {
            itemView = (TabletActivityGridItem) convertView;
        }
        NotificationData item = getNotification(position);
        Profile profile = app.getUserManager().getProfileById(item.getSenderId());
        if (profile != null) {
            itemView.onProfileSelected(profile);
            itemView.bindOverlayNotification(item);
            // Checked takes precedence over unread, and unread over read. Selection is tested by
            // the item's index in the full notification list, so a selected unread notification
            // shows the checked background.
            int checkedBgResId = selectedPositions.contains(notifications.indexOf(item))? ResourceIds.Activities_Item_Overlay_BG_Checked : item.isUnread() ? ResourceIds.Activities_Item_Overlay_BG_Unread : ResourceIds.Activities_Item_Overlay_BG_Read;
            itemView.setOverlayColor(checkedBgResId);
        } else {
            if (itemView.getPhotoSection() != null) {
                // Without the sender's profile the photo section shows progress and the profile
                // is requested.
                itemView.getPhotoSection().setState(ProgressImageSwitcher.STATE_PROGRESS);
            }
            // Nothing here marks the request as pending, so each getView of a cell whose sender is
            // still uncached issues another load.
            app.getNetworkManager().loadProfileById(item.getSenderId(), "ActivitiesListAdapter.getView");
        }
        return itemView;
    }

    /**
     * Each is created once per adapter with the adapter itself, and one instance is shared by all
     * cells.
     */
    private View.OnClickListener cardClickListener = new NotificationClickListener(this);
    private View.OnLongClickListener cardLongClickListener = new NotificationLongClickListener(this);

}
