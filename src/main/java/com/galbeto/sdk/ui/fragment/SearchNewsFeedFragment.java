/*
 * News-feed list used for search. It builds a FeedAdapter over the inherited items with search
 * mode turned on, and it provides jumping and smooth scrolling to the top. setData and
 * setLoadingState have empty bodies.
 */
package com.galbeto.sdk.ui.fragment;

import android.widget.BaseAdapter;

import com.galbeto.sdk.model.User;
import com.galbeto.sdk.ui.adapter.FeedAdapter;
import com.galbeto.sdk.ui.fragment.child.NewsFeedListFragment;

import java.util.List;

public class SearchNewsFeedFragment extends NewsFeedListFragment implements ScrollableDataView<User> {

    @Override
    protected BaseAdapter createAdapter() {
        FeedAdapter adapter = new FeedAdapter(getActivity(), items);
        adapter.setSearchMode(true);
        return adapter;
    }

    @Override
    public void setData(List<User> data) {

    }

    /**
     * Both scroll methods do nothing when there is no list view yet or the adapter is empty. This
     * one jumps straight to the first row, and smoothScrollToTop animates there.
     */
    @Override
    public void fastScrollToTop() {
        if (getListView() != null) {
            if (!adapter.isEmpty()) {
                getListView().setSelection(0);
            }
        }
    }

    @Override
    public void smoothScrollToTop() {
        if (getListView() != null) {
            if (!adapter.isEmpty()) {
                getListView().smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public void setLoadingState(boolean loadingState) {

    }
}
