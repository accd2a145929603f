/*
 * Extends the switcher listener so that the first successful load of a URL fades the image in.
 * Later loads of a URL already recorded in the resource manager's pendingUrls set the bitmap
 * directly.
 */
package com.galbeto.sdk.manager;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;

class ResourceImageLoadTracker extends ResourceImageLoadListener
{
    ResourceImageLoadTracker(ResourceManager resourceManager)
    {
        super(resourceManager);
    }

    @Override
    public void onLoadingComplete(final String url, View view, final Bitmap loadedImage)
    {
        if (loadedImage != null)
        {
            final ImageView imageView = ((ProgressImageSwitcher) view.getTag()).getImageView();
            // pendingUrls works as a seen-before record. A new URL gets the 300 ms fade and is
            // then added, so a repeat load of it skips the fade.
            boolean needAnimation = !resourceManager.pendingUrls.contains(url);
            if (needAnimation)
            {
                com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 300);
            }
            else
            {
                imageView.setImageBitmap(loadedImage);
            }

            resourceManager.pendingUrls.add(url);
        }
        // A null bitmap skips both the display and the URL record, but the parent still swaps the
        // progress indicator for the image view.
        super.onLoadingComplete(url, view, loadedImage);
    }
}
