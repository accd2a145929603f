/*
 * Turns a list of feed activities into list rows, building a different row widget for each
 * activity type. getItemViewType returns the type's ordinal and getViewTypeCount the number of
 * types, so the list only hands back for recycling a view that was made for the same type. getView
 * then reuses that view or asks createItem for a new one, and binds the activity into it.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.sdk.model.SDKFeedActivity;
import com.galbeto.sdk.ui.widget.feed.BaseFeedListItem;
import com.galbeto.sdk.ui.widget.feed.FeedItemPinBoardShared;
import com.galbeto.sdk.ui.widget.feed.FeedItemUpdateStatus;
import com.galbeto.sdk.ui.widget.feed.FeedItemUploadPhoto;
import com.galbeto.sdk.ui.widget.feed.FeedItemUserOnline;
import com.galbeto.sdk.ui.widget.feed.FeedItemUserRegistered;

import java.util.List;

import tn.phoenix.api.models.data.feed.event.FeedEvent.ActivityType;

/**
 * Feed rows, one item view per activity type.
 */
public class FeedAdapter extends BaseAdapter {

    protected final Context context;
    protected final List<SDKFeedActivity> items;
    private boolean searchMode;

    public FeedAdapter(Context context, List<SDKFeedActivity> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The feed is shown inside the search screen.
     */
    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SDKFeedActivity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return ActivityType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Ordinals run from 0 to one less than the number of types, so they stay inside
        // getViewTypeCount. For example, the third declared type gives 2.
        return getItem(position).getEvent().getActivityType().ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because a convertView that is handed in was made here for the same view
        // type, and createItem is declared to return a BaseFeedListItem.
        BaseFeedListItem item = (BaseFeedListItem) convertView;
        if (item == null) {
            item = createItem(getItem(position).getEvent().getActivityType());
        }
        // The activity is bound on every call, including on a reused view, so a recycled row does
        // not keep the previous activity.
        item.setActivity(getItem(position));
        return item;
    }

    /**
     * This is called only when there is no view to reuse. Because it is protected, a subclass can
     * map types to other row widgets.
     */
    protected BaseFeedListItem createItem(ActivityType type) {
        switch (type) {
            case USER_REGISTERED:
                return new FeedItemUserRegistered(context);
            case UPLOAD_PHOTO:
                return new FeedItemUploadPhoto(context);
            case UPDATE_STATUS:
                return new FeedItemUpdateStatus(context);
            case SHARED_PINBOARD:
                return new FeedItemPinBoardShared(context);
            // Every type not named above gets the user-online row.
            default:
                return new FeedItemUserOnline(context);
        }
    }
}
