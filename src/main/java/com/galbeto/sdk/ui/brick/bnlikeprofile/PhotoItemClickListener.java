/*
 * Opens the photo pager at the tapped photo from the horizontal list. The signed-in user gets the
 * own-photo pager and anyone else gets the user pager.
 */
package com.galbeto.sdk.ui.brick.bnlikeprofile;

import android.view.View;

import com.galbeto.sdk.ui.FragmentMediator;

import it.sephiroth.android.library.widget.AdapterView;

import tn.phoenix.api.models.data.Photo;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final UserProfileFragmentBN fragment;

    PhotoItemClickListener(UserProfileFragmentBN fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentMediator mediator = fragment.getApplication().getFragmentMediator();
        // Positions at or beyond the photo count are ignored, so get never goes out of range.
        if (position < fragment.user.getPhotos().size()) {
            Photo photo = fragment.user.getPhotos().get(position);
            if (fragment.userManager.isCurrentUser(fragment.user)) {
                mediator.showOwnPhotoPager(photo.getPhotoId());
            } else {
                mediator.showUserPhotoPager(fragment.user, photo.getPhotoId());
            }
        }
    }
}
