/*
 * Shows the current user's photos in a grid whose column count comes from an integer resource,
 * reusing the photo flow of OwnProfilePhotosFragment. initPhotosView builds the grid and adapter
 * from the bound user's photos. refreshPhotoList later reloads them from the user manager's
 * current user, posts PhotoCountChangedEvent and updates the empty view. The fragment declines to
 * become current content and to show the bottom upload menu, and it supplies its own action-bar
 * title layout.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.widget.AdapterView;
import android.widget.GridView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.IntegerResources;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.photo.PhotoCountChangedEvent;
import com.galbeto.sdk.ui.adapter.SearchResultsGridAdapter;
import com.galbeto.sdk.ui.fragment.OwnProfilePhotosFragment;

/**
 * Shows own photos in a GridView backed by SearchResultsGridAdapter.
 */
public class OwnProfileV2PhotosFragment extends OwnProfilePhotosFragment {

    protected GridView photosGridView;
    protected SearchResultsGridAdapter adapter;

    /**
     * One listener instance is created with the fragment and handed out by
     * getPhotoItemClickListener, which subclasses can override.
     */
    private AdapterView.OnItemClickListener photoItemClickListener = new OwnProfilePhotoItemClickListener(this);

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_own_profile_photos_v2;
    }

    @Override
    protected void refreshPhotoList() {
        // Reads from the user manager's current user rather than the bound user; it requires
        // initPhotosView to have created the adapter first.
        adapter.setPhotos(getApplication().getUserManager().getCurrentUser().getPhotos());
        adapter.notifyDataSetChanged();
        getApplication().getEventBus().post(new PhotoCountChangedEvent());
        initEmptyView();
    }

    @Override
    protected void initPhotosView() {
        photosGridView = (GridView) getView().findViewById(ViewIds.user_profile_photo_grid);
        // The same count goes to the adapter and to the grid so they agree, for example 3 gives a
        // three-column adapter and a three-column grid.
        int columns = getResources().getInteger(IntegerResources.UserProfile_Photos_Grid_ColumnCount);
        adapter = getAdapter(columns);
        adapter.setPhotos(user.getPhotos());
        adapter.setPlaceholder(AppDrawables.search_dummy_small);
        photosGridView.setNumColumns(columns);
        photosGridView.setAdapter(adapter);
        photosGridView.setOnItemClickListener(getPhotoItemClickListener());
        photosGridView.setVerticalScrollBarEnabled(true);
    }

    protected SearchResultsGridAdapter getAdapter(int columns) {
        return new SearchResultsGridAdapter(getActivity(), columns);
    }

    protected AdapterView.OnItemClickListener getPhotoItemClickListener() {
        return photoItemClickListener;
    }

    /**
     * Loads the profile only when no photos are known yet.
     */
    @Override
    protected void loadUserProfile() {
        // A profile load happens only for an empty photo list, so getPhotos must not return null.
        if (user.getPhotos().size() == 0) {
            super.loadUserProfile();
        }
    }

    @Override
    protected boolean needSetFragmentAsCurrentContent() {
        return false;
    }

    @Override
    protected boolean needToShowBottomMenuUploadPhotos() {
        return false;
    }

    @Override
    public int getActionBarTitleView() {
        return LayoutIds.action_bar_title_without_menu;
    }

    @Override
    protected void initEmptyView() {
        emptyView = getView().findViewById(ViewIds.own_photos_empty_view);
        // photoEntries is inherited, and the empty view is shown exactly when it holds no entries.
        setEmptyViewVisible(photoEntries.isEmpty());
    }

    @Override
    public boolean isOwnActionBarTitle() {
        return true;
    }
}
