/*
 * Click listener that opens the photo upload dialog of the OwnProfileFragment it was built with;
 * that fragment attaches it to its add-new-photo view.
 */
package com.ralreren.ui.fragment;

import android.view.View;

class AddNewPhotoClickListener implements View.OnClickListener{
    final OwnProfileFragment ownProfileFragment;

    AddNewPhotoClickListener(OwnProfileFragment ownProfileFragment) {
        this.ownProfileFragment = ownProfileFragment;
    }

    @Override
    public void onClick(View v) {
        ownProfileFragment.getDialogHelper().showPhotoUploadDialog();
    }
}
