/*
 * Shows a user's photos in a grid whose header view is placed inside a PhotoGridAdapter, and sizes
 * a footer spacer to the bottom menu's height. Grid item clicks and header photo clicks both go to
 * listener objects bound to this fragment, and showUserPhoto opens a photo pager from them.
 * getAdapter reads headersColumnCount, which initUI fills from resources; until then it is 0.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.IntegerResources;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.adapter.OnPhotoClickListener;
import com.galbeto.sdk.ui.adapter.PhotoGridAdapter;
import com.galbeto.sdk.ui.adapter.SearchResultsGridAdapter;

import tn.phoenix.api.models.data.Photo;

public class UserHeaderPhotoGridFragment extends SquareUserPhotoGridFragment {

    private AdapterView.OnItemClickListener photoClickListener = new UserHeaderPhotoItemClickListener(this);
    private OnPhotoClickListener headerItemClickListener = new UserHeaderPhotoCallback(this);
    /**
     * Number of header columns, read from an integer resource in initUI.
     */
    int headersColumnCount;

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_header_photos_grid;
    }

    private View getHeader() {
        return getView().findViewById(ViewIds.photos_list_header);
    }

    @Override
    protected void initUI() {
        super.initUI();
        headersColumnCount = getResources().getInteger(IntegerResources.UserProfile_Headers_ColumnCount);
    }

    @Override
    protected SearchResultsGridAdapter getAdapter() {
        // getHeader calls getView(), so this must run after the fragment's view exists.
        PhotoGridAdapter gridAdapter = new PhotoGridAdapter(getActivity(), headersColumnCount, getHeader());
        gridAdapter.setPlaceholder(AppDrawables.search_dummy_small);
        return gridAdapter;
    }

    /**
     * Empty, and it does not call super, so none of the parent's padding or spacing setup runs.
     */
    @Override
    protected void initPaddingAndSpacing() {
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        ((PhotoGridAdapter) adapter).setOnPhotoClickListener(headerItemClickListener);
        adapter.setFooterHeight(0);

        // A null user or another user's profile leaves the adapter as it is.
        if (user != null && application.getUserManager().isCurrentUser(user)) {
            adapter.markFullyLoaded();
        }

        // Footer spacer height is the bottom menu height when that menu is visible, otherwise 0.
        updateDummyView(application.getFragmentMediator().isBottomMenuVisible() ? application.getFragmentMediator().getBottomMenuHeight() : 0);
    }

    @Override
    protected void initGridView() {
        super.initGridView();
        gridView.setOnItemClickListener(photoClickListener);
    }

    public void updateDummyView(int dummyViewHeight) {
        // Before the view is created this does nothing, so early calls are ignored.
        if (getView() != null) {
            View dummyView = getView().findViewById(ViewIds.photos_grid_footer);
            dummyView.getLayoutParams().height = dummyViewHeight;
            dummyView.requestLayout();
        }
    }

    final void showUserPhoto(Photo photo) {
        // The pager for one's own photos needs only the photo id; any other user is passed along
        // with the id.
        if (application.getUserManager().isCurrentUser(user)) {
            application.getFragmentMediator().showOwnPhotoPager(photo.getPhotoId());
        } else {
            application.getFragmentMediator().showUserPhotoPager(user, photo.getPhotoId());
        }
    }
}
