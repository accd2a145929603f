/*
 * Internal image-loader listener owned by one banner view. Started, failed and cancelled events go
 * straight to the host's optional listener. Completion is deferred to a BannerBitmapTask, which
 * sets the bitmap and then reports completion.
 */
package com.galbeto.sdk.remarketing;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BannerImageLoadListener implements ImageLoadingListener {
    final BannerImageView bannerImageView;

    BannerImageLoadListener(BannerImageView bannerImageView) {
        this.bannerImageView = bannerImageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if(bannerImageView.imageLoadListener != null){
            bannerImageView.imageLoadListener.onLoadingStarted(imageUri, view);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if(bannerImageView.imageLoadListener != null){
            bannerImageView.imageLoadListener.onLoadingFailed(imageUri, view, failReason);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // Posting to the view runs the bitmap update on its UI thread, and the host's completion
        // callback fires from that task instead of from here.
        view.post(new BannerBitmapTask(this, bitmap, imageUri, view));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if(bannerImageView.imageLoadListener != null){
            bannerImageView.imageLoadListener.onLoadingCancelled(imageUri, view);
        }
    }
}
