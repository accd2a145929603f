/*
 * Click handler that opens the SHOW_SEXY_PHOTOS banner through the active user manager of the
 * owning adapter's application, whatever view was clicked.
 */
package com.galbeto.sdk.ui.adapter;

import android.view.View;

import com.galbeto.sdk.manager.BannerType;

class SexyPhotosClickListener implements View.OnClickListener {

    final LikeOrNotPhotosAdapter owner;

    SexyPhotosClickListener(LikeOrNotPhotosAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.application.getActiveUserManager().openBanner(BannerType.SHOW_SEXY_PHOTOS);
    }
}
