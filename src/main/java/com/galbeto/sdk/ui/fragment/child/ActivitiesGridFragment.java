/*
 * Shows the same notifications as its parent in a grid instead of a list. The column count comes
 * from an integer resource, and an empty view is shown whenever there are no items. It loads the
 * remarketing banner for the MENU zone rather than the SEARCH zone, because initListView here
 * replaces the parent's version without calling super.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.galbeto.sdk.IntegerResources;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.remarketing.BannerImageView;
import com.galbeto.sdk.remarketing.RemarketingManager;
import com.galbeto.sdk.remarketing.RemarketingZone;
import com.galbeto.sdk.ui.adapter.ActivitiesListAdapter;

public class ActivitiesGridFragment extends ActivitiesListFragment {

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_activities_grid;
    }

    private GridView gridView;

    private View emptyView;

    /**
     * Looks up the grid and wires its click and long-click listeners, so it needs getView() to be
     * non-null.
     */
    private void initGrid() {
        gridView = (GridView) getView().findViewById(ViewIds.fragment_grid);
        gridView.setNumColumns(getColumnCount());
        gridView.setOnItemClickListener(getOnListItemClickListener());
        gridView.setOnItemLongClickListener(onItemLongClickListener);
    }

    private int getColumnCount() {
        // Read from resources, so the column count can differ per device configuration.
        return getResources().getInteger(IntegerResources.Search_Grid_Column_Count);
    }

    @Override
    protected AbsListView findListView() {
        return gridView;
    }

    @Override
    protected void initListView() {
        initGrid();
        // emptyView must be found before createItems(), because createItems() calls refreshData(),
        // which this class overrides to update emptyView.
        emptyView = getView().findViewById(android.R.id.empty);

        items = createItems();
        refreshEmptyViewVisibility();
        adapter = createAdapter();
        gridView.setAdapter(adapter);

        AdapterView.OnItemClickListener listener = getOnListItemClickListener();
        getListView().setOnItemClickListener(listener);

        RemarketingManager remarketingManager = application.getRemarketingManager();
        if (!items.isEmpty() && remarketingManager.canShowZone(RemarketingZone.MENU)) {
            remarketingBanner = (BannerImageView) getView().findViewById(ViewIds.remarketing_banner);
            remarketingManager.loadBanner(this, RemarketingZone.MENU);

        }

    }

    @Override
    protected BaseAdapter createAdapter() {
        return new ActivitiesListAdapter(activity, activities, checkedItemsIndexes, onItemClickListener, onItemLongClickListener);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        refreshEmptyViewVisibility();
    }

    private void refreshEmptyViewVisibility() {
        // The null check covers the first call from createItems(), which runs before items has
        // been assigned here.
        if (items == null || items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

}
