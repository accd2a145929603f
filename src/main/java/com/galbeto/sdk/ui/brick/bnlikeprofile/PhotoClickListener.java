/*
 * Opens the photo pager at the user's first photo when the main profile photo is tapped, in the
 * own-photo variant for the signed-in user.
 */
package com.galbeto.sdk.ui.brick.bnlikeprofile;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
    final UserProfileFragmentBN fragment;

    PhotoClickListener(UserProfileFragmentBN fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty list returns early, which keeps get(0) below in range.
        if (fragment.user.getPhotos().isEmpty()) {
            return;
        }

        if (fragment.userManager.isCurrentUser(fragment.user)) {
            fragment.fragmentMediator.showOwnPhotoPager(fragment.user.getPhotos().get(0).getPhotoId());
        } else {
            fragment.fragmentMediator.showUserPhotoPager(fragment.user, fragment.user.getPhotos().get(0).getPhotoId());
        }
    }
}
