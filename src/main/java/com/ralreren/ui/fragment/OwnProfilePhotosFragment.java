/*
 * Own-profile photo grid that refreshes its list when a RemovePhotoAction result arrives from the
 * server, through a subscription held from onStart to onStop. Its empty view is taken from the
 * activity, and that view's upload button opens the upload dialog. The bottom-menu upload prompt
 * and setting itself as current content are turned off.
 */
package com.ralreren.ui.fragment;

import android.view.View;

import com.ralreren.R;

import tn.phoenix.api.actions.RemovePhotoAction;

public class OwnProfilePhotosFragment extends com.galbeto.sdk.ui.fragment.OwnProfilePhotosFragment {

    private View.OnClickListener emptyViewClickListener;

    public OwnProfilePhotosFragment() {
        emptyViewClickListener = new EmptyViewClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the registration made in onStart, so removal results stop arriving while the
        // fragment is stopped.
        getApplication().getNetworkManager().unregisterServerAction(this, RemovePhotoAction.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        getApplication().getNetworkManager().registerServerAction(this, RemovePhotoAction.class);
    }

    /**
     * Reached for RemovePhotoAction results registered in onStart; it reloads the list so a
     * removed photo drops out.
     */
    public void onServerAction(RemovePhotoAction action) {
        refreshPhotoList();
    }

    @Override
    protected void initEmptyView() {
        // Searched in the activity, not in the fragment view, so the container must be in the
        // activity's layout.
        emptyView = getActivity().findViewById(R.id.empty_view_container);
        emptyView.findViewById(R.id.button_photo_upload).setOnClickListener(emptyViewClickListener);
        // The empty view is visible only when photoEntries holds no entries.
        setEmptyViewVisible(photoEntries.isEmpty());
    }

    @Override
    protected boolean needToShowBottomMenuUploadPhotos() {
        return false;
    }

    @Override
    public boolean isOwnActionBarTitle() {
        return true;
    }

    @Override
    protected boolean needSetFragmentAsCurrentContent() {
        return false;
    }
}
