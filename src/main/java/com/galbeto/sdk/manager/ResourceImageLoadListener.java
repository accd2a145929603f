/*
 * Image-loading listener that drives a ProgressImageSwitcher stored as the loaded view's tag. The
 * progress indicator shows when loading starts, and the image view shows again on completion or on
 * failure.
 */
package com.galbeto.sdk.manager;

import android.graphics.Bitmap;
import android.view.View;

import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;
import com.galbeto.sdk.util.Logger;

class ResourceImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
{
    final ResourceManager resourceManager;

    ResourceImageLoadListener(ResourceManager resourceManager)
    {
        this.resourceManager = resourceManager;
    }

    /**
     * Each callback requires view.getTag() to hold a ProgressImageSwitcher, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onLoadingStarted(String url, View view)
    {
        ((ProgressImageSwitcher) view.getTag()).showProgress();
    }

    @Override
    public void onLoadingFailed(String url, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason)
    {
        // A failure is logged and the progress indicator is replaced by the image view.
        Logger.error("ResourceManager", "Loading failed. Reason: " + failReason.getType());
        ((ProgressImageSwitcher) view.getTag()).showImage();
    }

    /**
     * The bitmap is ignored here; ResourceImageLoadTracker overrides this to display it before
     * delegating.
     */
    @Override
    public void onLoadingComplete(String url, View view, Bitmap loadedImage)
    {
        ((ProgressImageSwitcher) view.getTag()).showImage();
    }
}
