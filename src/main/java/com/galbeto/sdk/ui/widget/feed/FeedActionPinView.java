/*
 * Feed action row for a pin, supplying only the users list-item layout to the base row.
 */
package com.galbeto.sdk.ui.widget.feed;

import android.content.Context;

import com.galbeto.sdk.LayoutIds;

public class FeedActionPinView extends BaseFeedActionView {
    public FeedActionPinView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.list_item_feed_users;
    }
}
