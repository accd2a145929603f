package com.galbeto.sdk.util.crop;

import android.graphics.Bitmap;

/**
 * Told by the crop view when it stops showing a bitmap; frees it unless it is the one the
 * activity still holds.
 */
class CropViewListener {

	final CropImageActivity activity;

	CropViewListener(CropImageActivity activity) {
		this.activity = activity;
	}

	void onBitmapReleased(Bitmap bitmap) {
		if (bitmap == null || bitmap.isRecycled()) return;
		if (activity.bitmap != null && activity.bitmap.getBitmap() == bitmap) return;
		bitmap.recycle();
	}
}
