package com.galbeto.sdk.ui.widget.hphotolist;

import android.graphics.Bitmap;
import android.view.View;

import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PhotoLoadListener extends SimpleImageLoadingListener {

    final ProgressImageSwitcher switcher;
    final PhotoAdapter adapter;

    PhotoLoadListener(PhotoAdapter adapter, ProgressImageSwitcher switcher) {
        this.adapter = adapter;
        this.switcher = switcher;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Fades the switcher in over 500 ms, reversing the zero alpha set in fadeInPhoto. Only
        // completion is handled.
        switcher.animate().alpha(1).setDuration(500).start();
    }
}
