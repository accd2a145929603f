/*
 * Holds a bitmap for a later fade-in on its switcher, so the fade can be posted to run as a
 * Runnable.
 */
package com.galbeto.sdk.ui.widget;

import android.graphics.Bitmap;

class BitmapShowRunnable implements Runnable
{
	final ProgressImageSwitcher switcher;

	final Bitmap bitmap;

	BitmapShowRunnable(final ProgressImageSwitcher switcher, final Bitmap bitmap)
	{
		this.switcher = switcher;
		this.bitmap = bitmap;
	}

	@Override
	public void run()
	{
		switcher.fadeInImage(this.bitmap);
	}
}
