/*
 * Shows a profile's photos in a GridView with a configurable column count. The count comes from
 * newInstance or setColumnCount, from saved state, or from an integer resource when it is still
 * zero; onActivityCreated then finds the views, builds the adapter with the bottom-menu height as
 * a footer, sets up the grid and pushes any photos given earlier. setData can run before or after
 * the view exists: photos are kept in items and handed to the adapter once it is there.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.IntegerResources;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.adapter.SearchResultsGridAdapter;
import com.galbeto.sdk.ui.widget.LoadingView;

import java.util.List;

import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.profile.Profile;

public class SquareUserPhotoGridFragment extends Fragment {

    public static final String COLUMN_COUNT_KEY = "default_column_count";

    protected GridView gridView;
    protected List<Photo> items;
    protected SearchResultsGridAdapter adapter;
    protected View emptyView;
    protected LoadingView loadingView;
    protected DatingApplication application;

    protected Profile user;

    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Zero means not set, and onActivityCreated replaces it with the resource value.
     */
    protected int columnCount;

    public static SquareUserPhotoGridFragment newInstance() {
        return new SquareUserPhotoGridFragment();
    }

    public static SquareUserPhotoGridFragment newInstance(int columnCount) {
        SquareUserPhotoGridFragment fragment = new SquareUserPhotoGridFragment();
        fragment.setColumnCount(columnCount);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected int getLayoutId() {
        return LayoutIds.fragment_photos_grid;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        application = (DatingApplication) getActivity().getApplication();
        // Saved state is read before the fallback, so a saved count wins; a saved zero falls
        // through to the resource value.
        restoreState(savedInstanceState);

        if (columnCount == 0) {
            columnCount = getResources().getInteger(IntegerResources.PhotoGrid_Items_Count);
        }
        initUI();
        // The adapter is built with columnCount and must exist before initGridView attaches it.
        initAdapter();
        initGridView();
        // Replays photos given before the view was created; if none were given, items is null and
        // nothing happens.
        setData(items);
    }

    protected void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            columnCount = savedInstanceState.getInt(COLUMN_COUNT_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(COLUMN_COUNT_KEY, columnCount);
        super.onSaveInstanceState(outState);
    }

    protected void initUI() {
        gridView = (GridView) getView().findViewById(ViewIds.photos_grid);
        loadingView = (LoadingView) getView().findViewById(ViewIds.loading_view);
        emptyView = getView().findViewById(ViewIds.empty_view);
    }

    protected void initGridView() {
        initPaddingAndSpacing();

        gridView.setNumColumns(columnCount);
        gridView.setOnItemClickListener(itemClickListener);
        // The click listener may still be null here; setOnItemClickListener applies one given
        // later.
        gridView.setAdapter(adapter);
    }

    protected void initPaddingAndSpacing() {
        int padding = getResources().getDimensionPixelSize(DimensionIds.PhotoGrid_Padding);
        gridView.setPadding(padding, padding, padding, padding);
        // One pixel value is used for padding and both spacings, so gaps around and between photos
        // are equal.
        gridView.setVerticalSpacing(padding);
        gridView.setHorizontalSpacing(padding);
    }

    protected void initAdapter() {
        adapter = getAdapter();
        int footerHeight = application.getFragmentMediator().getBottomMenuHeight();
        // The footer is as tall as the bottom menu.
        adapter.setFooterHeight(footerHeight);
    }

    protected SearchResultsGridAdapter getAdapter() {
        return new SearchResultsGridAdapter(getActivity(), columnCount);
    }

    public void setData(List<Photo> data) {
        // Null data is ignored and the previous photos stay; an empty list shows the empty view.
        if (data != null) {
            items = data;
            if (adapter != null) {
                setEmptyViewVisible(data.isEmpty());
                adapter.setPhotos(data);
            }
        }
    }

    protected void setEmptyViewVisible(boolean isVisible) {
        if (emptyView != null) {
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            emptyView.setVisibility(visibility);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
        if (gridView != null) {
            gridView.setOnItemClickListener(listener);
        }
    }

    public void setColumnCount(int column_count) {
        columnCount = column_count;
    }

    public void bindUser(Profile user) {
        this.user = user;
        // The user must not be null, since its photos are read at once.
        setData(user.getPhotos());
    }

    public GridView getGridView() {
        return gridView;
    }
}
