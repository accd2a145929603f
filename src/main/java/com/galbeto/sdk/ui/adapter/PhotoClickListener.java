/*
 * Click handler for one header photo slot, passing the fixed slot index to the owning adapter's
 * OnPhotoClickListener.
 */
package com.galbeto.sdk.ui.adapter;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {

    final PhotoGridAdapter owner;
    final int position;

    PhotoClickListener(PhotoGridAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read when the click happens, not when this object is built, so
        // setOnPhotoClickListener must have been called before any click or this line throws on
        // null.
        owner.listener.onPhotoClick(position);
    }
}
