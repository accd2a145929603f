/*
 * When the avatar is tapped, opens the photo pager for the fragment's user, starting at that
 * user's first photo.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

import tn.phoenix.api.models.data.Photo;

class AvatarClickListener implements View.OnClickListener {

    final UserBasicsFragment fragment;

    AvatarClickListener(UserBasicsFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // A null or empty photo list makes the tap do nothing.
        if (fragment.user.getPhotos() != null && !fragment.user.getPhotos().isEmpty()) {
            Photo photo = fragment.user.getPhotos().get(0);
            fragment.application.getFragmentMediator().showUserPhotoPager(fragment.user, photo.getPhotoId());
        }
    }

}
