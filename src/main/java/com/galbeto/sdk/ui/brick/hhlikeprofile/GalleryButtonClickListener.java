/*
 * Handles a tap on the gallery button by first logging a click with the gallery-button tracking
 * label, then asking the fragment's mediator to show the user's own photos.
 */
package com.galbeto.sdk.ui.brick.hhlikeprofile;

import android.view.View;

import com.galbeto.sdk.model.GATracking;

class GalleryButtonClickListener implements View.OnClickListener {
    final OwnProfileFragmentHH fragment;

    GalleryButtonClickListener(OwnProfileFragmentHH fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.trackClickAction(GATracking.Label.GALLERY_BUTTON);
        fragment.fragmentMediator.showOwnProfilePhotos();
    }
}
