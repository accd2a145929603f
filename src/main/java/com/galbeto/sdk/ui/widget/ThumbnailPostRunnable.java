/*
 * Runs on the main thread to show the filtered thumbnail.
 */
package com.galbeto.sdk.ui.widget;

import android.widget.ImageView;

class ThumbnailPostRunnable implements Runnable
{

	final ThumbnailLoader loader;

	ThumbnailPostRunnable(final ThumbnailLoader loader)
	{
		this.loader = loader;
	}

	@Override
	public void run()
	{
		// With no filtered bitmap the photo view is left alone, but onFilterFinished is called
		// either way.
		if (loader.section.filteredBitmap != null)
		{
			loader.section.getPhotoView().setImageBitmap(loader.section.filteredBitmap);
			loader.section.getPhotoView().setScaleType(ImageView.ScaleType.CENTER_CROP);
			loader.section.getPhotoView().requestLayout();
		}
		loader.section.onFilterFinished();
	}
}
