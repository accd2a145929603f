/*
 * Refreshes the photo pager from the user's current photos by updating the counter and replacing
 * the adapter's items.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.ui.widget.touchgallery.ZoomGalleryAdapter;

class UserPhotoRefreshTask implements Runnable {

    final UserPhotoPagerFragment fragment;

    UserPhotoRefreshTask(UserPhotoPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateCounter();
        ((ZoomGalleryAdapter) fragment.photoAdapter).setItems(fragment.user
                .getPhotos());
        // Without this notification the pager keeps showing pages for the old list.
        fragment.photoAdapter.notifyDataSetChanged();
    }
}
