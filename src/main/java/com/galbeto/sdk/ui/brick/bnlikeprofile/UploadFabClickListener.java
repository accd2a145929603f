/*
 * Toggles the upload menu from the floating button: it opens with the button as anchor, or closes
 * if it is already open.
 */
package com.galbeto.sdk.ui.brick.bnlikeprofile;

import android.view.View;

class UploadFabClickListener implements View.OnClickListener {
    final OwnProfileFragmentBN fragment;

    UploadFabClickListener(OwnProfileFragmentBN fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.uploadPhotoMenu.isShowing()) {
            fragment.uploadPhotoMenu.showFrom(fragment.fabUploadPhoto);
        } else {
            fragment.uploadPhotoMenu.hide();
        }
    }
}
