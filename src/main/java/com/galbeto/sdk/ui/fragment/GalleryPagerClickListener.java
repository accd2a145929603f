/*
 * Gallery button handler for the second own-profile screen, which moves its pager to page index 1.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.model.GATracking.Label;

class GalleryPagerClickListener implements View.OnClickListener {
    final OwnProfileFragmentV2 fragment;

    GalleryPagerClickListener(OwnProfileFragmentV2 fragment) {
        this.fragment = fragment;

    }

    public void onClick(View v) {
        // With no pager, the click is neither tracked nor acted on.
        if (fragment.pager != null) {
            fragment.trackClickAction(Label.GALLERY_BUTTON);
            fragment.pager.setCurrentItem(1);
        }
    }
}
