/*
 * List adapter that shows notifications as ActivityListItem rows and marks some rows as selected.
 * getView reuses the recycled row or builds one through the application's view item factory, binds
 * the notification and its position, then sets the selected flag when the notification's index
 * appears in the selected positions list. Both lists are the caller's references, so changes the
 * caller makes to them show on the next getView.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.ui.fragment.child.ActivitiesListMode;
import com.galbeto.sdk.ui.widget.activity.ActivityListItem;

import java.util.List;

public class NotificationAdapter extends BaseAdapter {

    protected final Context context;
    protected final LayoutInflater inflater;
    protected List<Integer> selectedPositions;
    protected final List<NotificationData> notifications;
    protected DatingApplication app;

    private ActivitiesListMode displayMode = ActivitiesListMode.NORMAL;

    public Object getItem(int position) {
        return getNotification(position);
    }

    public NotificationAdapter(Context context, List<NotificationData> notifications,
                               List<Integer> selectedPositions) {
        super();
        this.context = context;
        app = (DatingApplication) context.getApplicationContext();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.notifications = notifications;
        this.selectedPositions = selectedPositions;
    }

    public int getCount() {
        return notifications.size();
    }

    public NotificationData getNotification(int position) {
        return notifications.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ActivityListItem item;
        if (convertView == null) {
            item = app.getViewItemFactory().createActivityListItem();
        } else {
            item = (ActivityListItem) convertView;
        }
        // The row receives the total notification count, not its own position.
        item.setItemType(getCount());
        final NotificationData notification = getNotification(position);
        item.bind(notification, position);
        // indexOf searches the same list the notification came from, so this equals position
        // unless an equal notification appears earlier, in which case the first match's index is
        // used.
        final int globalPosition = notifications.indexOf(notification);
        // The int is boxed for contains, so it matches an Integer element of the same value.
        item.setSelectedFlag(selectedPositions.contains(globalPosition));
        return item;
    }

    public ActivitiesListMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(ActivitiesListMode displayMode) {
        this.displayMode = displayMode;
    }

    public List<NotificationData> getNotifications() {
        return notifications;
    }

}
