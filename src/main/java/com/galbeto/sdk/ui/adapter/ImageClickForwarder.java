/*
 * Passes image clicks on to the owning adapter's clickListener with the clicked view, and does
 * nothing while that listener is null.
 */
package com.galbeto.sdk.ui.adapter;

import android.view.View;

class ImageClickForwarder implements View.OnClickListener {

    final LikeOrNotPhotosAdapter owner;

    ImageClickForwarder(LikeOrNotPhotosAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View image) {
        if (owner.clickListener != null) {
            owner.clickListener.onClick(image);
        }
    }
}
