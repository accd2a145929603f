/*
 * Runnable posted to the loaded view's message queue. It shows a finished banner bitmap, then
 * reports completion to the host's listener on the banner view, if one is set.
 */
package com.galbeto.sdk.remarketing;

import android.graphics.Bitmap;
import android.view.View;

class BannerBitmapTask implements Runnable {
    final BannerImageLoadListener bannerImageLoadListener;
    final Bitmap bitmap;
    final String imageUri;
    final View view;

    BannerBitmapTask(BannerImageLoadListener bannerImageLoadListener, Bitmap bitmap, String imageUri, View view) {
        this.bannerImageLoadListener = bannerImageLoadListener;
        this.bitmap = bitmap;
        this.imageUri = imageUri;
        this.view = view;
    }

    @Override
    public void run() {
        bannerImageLoadListener.bannerImageView.setImageBitmap(bitmap);
        // The host listener is read when the task runs, so one cleared after loading began gets no
        // completion callback.
        if(this.bannerImageLoadListener.bannerImageView.imageLoadListener != null){
            this.bannerImageLoadListener.bannerImageView.imageLoadListener.
                    onLoadingComplete(imageUri, view, bitmap);
        }
    }
}
