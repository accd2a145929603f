/*
 * Shows a list of profiles in a grid whose bottom padding follows the height of a bottom menu.
 * Subclasses supply the GridView and the adapter. onActivityCreated builds the grid, onStart
 * subscribes to bottom-menu height changes and reapplies padding, and onStop unsubscribes. setData
 * refills the shared items list, passes it to the adapter and refreshes. The grid and the
 * no-matches view are then toggled depending on whether items is empty.
 */
package com.galbeto.sdk.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.IntegerResources;
import com.galbeto.sdk.ResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.OnPositionSelectedListener;
import com.galbeto.sdk.ui.adapter.BaseProfileGridAdapter;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public abstract class BaseUserGridFragment extends Fragment {

    public DatingApplication application;

    protected GridView gridView;
    protected View noMatchesView;
    protected ArrayList<Profile> items = new ArrayList<Profile>();
    protected BaseProfileGridAdapter adapter;

    protected int columnCount;

    protected int defaultGridViewPadding;
    protected int defaultGridViewSpacing;
    private boolean isSidePaddingEnabled;

    /**
     * This listener is registered with the fragment mediator only between onStart and onStop.
     */
    private OnPositionSelectedListener layoutListener = new UserGridBottomMenuListener(this);

    private AdapterView.OnItemClickListener userClickListener = new UserGridItemClickListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        application = (DatingApplication) getActivity().getApplication();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
        // Read after initUI, which applies no padding itself. refreshGridViewPadding first runs in
        // onStart, by which time this flag is set.
        isSidePaddingEnabled = getResources().getBoolean(BoolResources.Search_Grid_SidePaddingEnabled);
    }

    @Override
    public void onStart() {
        super.onStart();
        application.getFragmentMediator().addBottomMenuOffsetListener(layoutListener);
        refreshGridViewPadding();
    }

    @Override
    public void onStop() {
        super.onStop();
        application.getFragmentMediator().removeBottomMenuOffsetListener(layoutListener);
    }

    protected void initUI() {
        defaultGridViewPadding = getResources().
                getDimensionPixelSize(DimensionIds.Grid_PhotoSection_Padding);
        defaultGridViewSpacing = getResources().
                getDimensionPixelSize(DimensionIds.Grid_PhotoSection_Spacing);
        initGridView();
        initNoMatchesView();
        refreshViewsVisibility();
    }

    /**
     * Skipped while the fragment is not added.
     */
    protected void onBottomMenuHeightChanged() {
        if (isAdded()) {
            refreshGridViewPadding();
        }
    }

    /**
     * getGridView and createAdapter are called once per initUI, and the abstract getGridView must
     * return a non-null view.
     */
    protected void initGridView() {
        gridView = getGridView();
        columnCount = getColumnCount();
        gridView.setNumColumns(columnCount);

        gridView.setOnItemClickListener(userClickListener);

        adapter = createAdapter();
        gridView.setAdapter(adapter);
        gridView.setClipToPadding(false);
        gridView.setBackgroundColor(getResources().getColor(ResourceIds.Favorites_Background_Color));
        setGridSpacings();
    }

    private void setGridSpacings() {
        gridView.setVerticalSpacing(defaultGridViewSpacing);
        gridView.setHorizontalSpacing(defaultGridViewSpacing);
    }

    protected int getColumnCount() {
        return getResources().getInteger(IntegerResources.Search_Grid_Column_Count);
    }

    protected void initNoMatchesView() {
        noMatchesView = getView().findViewById(ViewIds.search_no_matches);
    }

    /**
     * Example: with a padding of 8 px, side padding disabled and a menu height of 48 px, the
     * result is left 0, top 8, right 0 and bottom 56.
     */
    public void refreshGridViewPadding() {
        int padding = isSidePaddingEnabled ? defaultGridViewPadding : 0;
        gridView.setPadding(
                padding,
                getTopPadding(),
                padding,
                getBottomPadding());
    }

    protected int getTopPadding() {
        return defaultGridViewPadding;
    }

    protected int getBottomPadding() {
        return defaultGridViewPadding + application.getFragmentMediator().getBottomMenuHeight();
    }

    protected void onUserClick(Profile user) {
        application.getFragmentMediator().showProfile(user);
    }

    protected void refreshViewsVisibility() {
        // Exactly one of the two views is visible. noMatchesView may be absent from the layout,
        // which setNoMatchesViewVisible tolerates.
        setNoMatchesViewVisible(items.isEmpty());
        setGridViewVisibility(!items.isEmpty());
    }

    private void setGridViewVisibility(boolean visible) {
        gridView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setNoMatchesViewVisible(boolean visible) {
        if (noMatchesView != null) {
            noMatchesView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * users must be non-null. items is cleared and refilled rather than replaced, so the adapter
     * keeps the same list instance. The visible refresh happens only while the fragment is added.
     */
    public void setData(List<Profile> users) {
        if (items != null) {
            items.clear();
            items.addAll(users);

            if (adapter != null) {
                adapter.setProfiles(items);
            }
        }
        if (isAdded()) {
            refresh();
        }
    }

    protected void refresh() {
        // Before initUI the adapter is null, and this guard keeps the refresh from running.
        if (isAdded() && adapter != null) {
            adapter.notifyDataSetChanged();
            refreshViewsVisibility();
        }
    }

    protected abstract BaseProfileGridAdapter createAdapter();

    protected abstract GridView getGridView();
}
