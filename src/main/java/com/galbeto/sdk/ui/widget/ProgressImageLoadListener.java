/*
 * Relays image loader events to the switcher and then to its optional user listener. Loading start
 * shows the switcher's progress, while failure and completion go through the switcher's own
 * handlers. Cancellation reaches only the user listener. Where the switcher handles an event, it
 * does so before the user listener sees it, and a null user listener is skipped.
 */
package com.galbeto.sdk.ui.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ProgressImageLoadListener implements ImageLoadingListener
{
	final ProgressImageSwitcher switcher;

	ProgressImageLoadListener(final ProgressImageSwitcher switcher)
	{
		this.switcher = switcher;
	}

	@Override
	public void onLoadingCancelled(final String imageUri, final View view)
	{
		// Nothing in the switcher is called on cancel.
		if (switcher.userListener != null)
		{
			switcher.userListener.onLoadingCancelled(imageUri, view);
		}
	}

	@Override
	public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason)
	{
		switcher.onLoadingFailed(imageUri, view, failReason);
		if (switcher.userListener != null)
		{
			switcher.userListener.onLoadingFailed(imageUri, view, failReason);
		}
	}

	@Override
	public void onLoadingStarted(final String imageUri, final View view)
	{
		switcher.showProgress();
		if (switcher.userListener != null)
		{
			switcher.userListener.onLoadingStarted(imageUri, view);
		}
	}

	@Override
	public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage)
	{
		switcher.onLoadingComplete(imageUri, view, loadedImage);
		if (switcher.userListener != null)
		{
			switcher.userListener.onLoadingComplete(imageUri, view, loadedImage);
		}
	}
}
