/*
 * Click listener that opens the photo upload dialog of the given OwnProfilePhotosFragment; that
 * fragment attaches it to the upload button in its empty view.
 */
package com.ralreren.ui.fragment;

import android.view.View;

class EmptyViewClickListener implements View.OnClickListener{
    final OwnProfilePhotosFragment ownProfilePhotosFragment;

    EmptyViewClickListener(OwnProfilePhotosFragment ownProfilePhotosFragment) {
        this.ownProfilePhotosFragment = ownProfilePhotosFragment;
    }

    @Override
    public void onClick(View view) {
        ownProfilePhotosFragment.getDialogHelper().showPhotoUploadDialog();
    }
}
