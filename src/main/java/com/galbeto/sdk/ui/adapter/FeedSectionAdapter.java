/*
 * Lists the actions held by one feed section, using row views that the section itself creates.
 * Binding the last row starts loading the section's next page. The section owns both the action
 * list and the paging flag; the adapter only reads them and asks for more.
 */
package com.galbeto.sdk.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.sdk.model.feed.BaseFeedActionsListSection;
import com.galbeto.sdk.ui.widget.feed.BaseFeedActionView;

import tn.phoenix.api.models.data.feed.action.BaseFeedAction;

/**
 * The rows of one section under a feed event (comments, likes or pins); reaching the last row
 * loads the section's next page.
 */
public class FeedSectionAdapter extends BaseAdapter {

    private final BaseFeedActionsListSection section;

    public FeedSectionAdapter(BaseFeedActionsListSection section) {
        this.section = section;
    }

    @Override
    public int getCount() {
        return section.getActionList().size();
    }

    @Override
    public BaseFeedAction getItem(int position) {
        return section.getActionList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because each row view comes from section.createFeedActionView.
        BaseFeedActionView view = (BaseFeedActionView) convertView;
        if (view == null) {
            view = section.createFeedActionView();
        }
        view.bind(getItem(position));
        // The section's flag stops a second request while one is pending. With 10 actions, binding
        // position 9 starts the load and positions 0 to 8 do not.
        if (position == getCount() - 1 && !section.isLoadMoreItemsRequested()) {
            section.loadMoreItems();
        }
        return view;
    }
}
