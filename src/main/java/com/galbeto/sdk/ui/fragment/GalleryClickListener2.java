/*
 * Click handler for the own-profile gallery button. It records the click with the gallery label,
 * then opens the own-profile photos screen.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.model.GATracking.Label;

class GalleryClickListener2 implements View.OnClickListener {
    final OwnProfileFragment fragment;

    GalleryClickListener2(OwnProfileFragment fragment) {
        this.fragment = fragment;

    }

    public void onClick(View view) {
        fragment.trackClickAction(Label.GALLERY_BUTTON);
        fragment.fragmentMediator.showOwnProfilePhotos();
    }
}
