/*
 * Background thread that shrinks a bitmap, applies the section's filter to it and posts the result
 * to the main thread for display.
 */
package com.galbeto.sdk.ui.widget;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.galbeto.sdk.util.ViewUtils;

class ThumbnailLoader extends Thread
{
	final FilteredUserPhotoSection section;

	private Bitmap bitmap;

	public ThumbnailLoader(final FilteredUserPhotoSection section, Bitmap bitmap)
	{
		this.section = section;
		this.bitmap = bitmap;
	}

	private void scaleBitmap()
	{
		// Skipped when any size is zero, such as for a section not laid out yet. The target box is
		// a third of the section, so a 900 by 600 section gives 300 by 200.
		if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0 && section.getWidth() > 0 && section.getHeight() > 0)
		{
			float scale = ViewUtils.getScaleToFit(section.getWidth() / 3, section.getHeight() / 3,
                    bitmap);
			int width = (int) (bitmap.getWidth() * scale);
			int height = (int) (bitmap.getHeight() * scale);

			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
		}
	}

	@Override
	public void run()
	{
		scaleBitmap();
		section.filteredBitmap = section.applyFilter(bitmap);
		// Views may only be touched on the main thread, hence the post.
		new Handler(Looper.getMainLooper()).post(new ThumbnailPostRunnable(this));
	}
}
