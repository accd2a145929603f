package com.galbeto.sdk.ui.widget.hphotolist;

import android.graphics.Bitmap;
import android.view.View;

import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Restores a photo view that PhotoAdapter.fadeInPhoto set to zero alpha, animating it back to full
 * opacity when image loading completes, fails or is cancelled. A failed or cancelled load
 * therefore does not leave the view invisible. It animates the switcher it was given, not the view
 * argument of the callbacks.
 */
class PhotoLoadListener extends SimpleImageLoadingListener {

    final ProgressImageSwitcher switcher;
    final PhotoAdapter adapter;

    PhotoLoadListener(PhotoAdapter adapter, ProgressImageSwitcher switcher) {
        this.adapter = adapter;
        this.switcher = switcher;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Fades the switcher in over 500 ms, reversing the zero alpha set in fadeInPhoto. Failure
        // and cancellation restore it as well.
        switcher.animate().alpha(1).setDuration(500).start();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        switcher.animate().alpha(1).setDuration(500).start();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        switcher.animate().alpha(1).setDuration(500).start();
    }
}
