/*
 * Opens a photo pager for the tapped item in a profile's photo list. It picks the own-photo pager
 * when the shown user is the current user, and the user pager otherwise.
 */
package com.galbeto.sdk.ui.brick.hhlikeprofile;

import android.view.View;

import com.galbeto.sdk.ui.FragmentMediator;
import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;

import it.sephiroth.android.library.widget.AdapterView;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final UserProfileFragmentHH fragment;

    PhotoItemClickListener(UserProfileFragmentHH fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentMediator fragmentMediator = fragment.getApplication().getFragmentMediator();
        // The click position indexes the user's photo list directly, so the list must show photos
        // in that same order.
        String photoId = fragment.user.getPhotos().get(position).getPhotoId();

        if (fragment.getApplication().getUserManager().isCurrentUser(fragment.user)) {
            // The tapped view must be a ProgressImageSwitcher. Its image view and the position as
            // text are handed over for the pager transition.
            fragmentMediator.showOwnPhotoPagerWithTransition(photoId, ((ProgressImageSwitcher) view).getImageView(), String.valueOf(position));
        } else {
            fragmentMediator.showUserPhotoPagerTransition(fragment.user, photoId, ((ProgressImageSwitcher) view).getImageView(), String.valueOf(position));
        }
    }
}
