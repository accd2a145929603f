/*
 * Adds paging to the feed rows by calling a load-more callback whenever the last row is bound. The
 * rows themselves are built by the parent class.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.model.CallbackSimple;
import com.galbeto.sdk.model.SDKFeedActivity;

import java.util.List;

/**
 * One member's feed events; showing the last row asks for the next page.
 */
public class UserUpdatesAdapter extends FeedAdapter {

    private CallbackSimple loadMoreCallback;

    public UserUpdatesAdapter(Context context, List<SDKFeedActivity> items) {
        super(context, items);
    }

    public void setLoadMoreCallback(CallbackSimple loadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The callback runs before the row is built and on every bind of the last row. It is the
        // callback's job to decide whether a load actually starts.
        if (position == getCount() - 1 && loadMoreCallback != null) {
            loadMoreCallback.callback();
        }
        return super.getView(position, convertView, parent);
    }
}
