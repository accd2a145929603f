/*
 * Click handler that opens the own-photo pager at the first photo of the fragment's user.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

import tn.phoenix.api.models.data.Photo;

class OwnBasicsPhotoClickListener implements View.OnClickListener {

    final OwnBasicsFragment ownBasicsFragment;

    OwnBasicsPhotoClickListener(OwnBasicsFragment ownBasicsFragment) {
        this.ownBasicsFragment = ownBasicsFragment;
    }

    @Override
    public void onClick(View arg0) {
        // Nothing opens when no user is bound or the user has no photos, so get(0) is only reached
        // when there is at least one photo.
        if (ownBasicsFragment.user != null && ownBasicsFragment.user.getPhotos() != null && !ownBasicsFragment.user.getPhotos().isEmpty()) {
            Photo photo = ownBasicsFragment.user.getPhotos().get(0);
            ownBasicsFragment.application.getFragmentMediator().showOwnPhotoPager(photo.getPhotoId());
        }
    }
}
