/*
 * Item click handler for the own photo grid: the clicked position indexes straight into the
 * current user's photo list, and that photo's id opens the own-photo pager.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;
import android.widget.AdapterView;

import tn.phoenix.api.models.data.Photo;

class OwnProfilePhotoItemClickListener implements AdapterView.OnItemClickListener {

    final OwnProfileV2PhotosFragment ownProfileV2PhotosFragment;

    OwnProfilePhotoItemClickListener(OwnProfileV2PhotosFragment ownProfileV2PhotosFragment) {
        this.ownProfileV2PhotosFragment = ownProfileV2PhotosFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Relies on the grid showing the current user's photos in the same order, so position N is
        // photo N.
        Photo photo = ownProfileV2PhotosFragment.getApplication().getUserManager().getCurrentUser().getPhotos().get(position);
        ownProfileV2PhotosFragment.fragmentMediator.showOwnPhotoPager(photo.getPhotoId());
    }
}
