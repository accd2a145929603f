/*
 * Builds the first crop highlight over the decoded bitmap and attaches it to the activity's crop
 * view. postUpdate queues this work on the activity's handler instead of running it directly.
 * Sizes and offsets from the activity's selection extras are divided by sampleSize, because the
 * bitmap was decoded downscaled by that factor.
 */
package com.galbeto.sdk.util.crop;

import android.graphics.Rect;
import android.graphics.RectF;

class CropBoundsUpdater {

	final CropImageActivity activity;

	CropBoundsUpdater(CropImageActivity activity) {
		this.activity = activity;
	}

	final void updateCropBounds() {
		if (activity.bitmap == null) return;

		HighlightView hv = new HighlightView(activity.cropView);
		int width = activity.bitmap.getWidth();
		int height = activity.bitmap.getHeight();

		Rect imageRect = new Rect(0, 0, width, height);

		// The default is a square four fifths of the shorter side, so a 1000x800 bitmap gives 640.
		int cropWidth = Math.min(width, height) * 4 / 5;
		if (activity.selW > 0) {
			cropWidth = activity.selW / activity.sampleSize;
		}
		int cropHeight = cropWidth;
		if (activity.selH > 0) {
			cropHeight = activity.selH / activity.sampleSize;
		}

		// When both aspect values are set, the larger axis keeps its size and the other side is
		// derived from it. With aspect 4:3 and width 640, height becomes 480.
		if (activity.aspectX != 0 && activity.aspectY != 0) {
			if (activity.aspectX > activity.aspectY) {
				cropHeight = cropWidth * activity.aspectY / activity.aspectX;
			} else {
				cropWidth = cropHeight * activity.aspectX / activity.aspectY;
			}
		}
		int x = (width - cropWidth) / 2;
		int y = (height - cropHeight) / 2;
		// The preset position is used only when both width and height were given. Otherwise the
		// box stays centred.
		if (activity.selW > 0 && activity.selH > 0) {
			x = activity.selX / activity.sampleSize;
			y = activity.selY / activity.sampleSize;
		}

		RectF cropRect = new RectF(x, y, x + cropWidth, y + cropHeight);
		boolean maintainAspectRatio = activity.aspectX != 0 && activity.aspectY != 0;
		hv.setup(activity.cropView.getDisplayMatrix(), imageRect, cropRect,
				maintainAspectRatio, activity.sampleSize);

		activity.cropView.addHighlightView(hv);
	}

	public void postUpdate() {
		activity.handler.post(new UpdateCropBoundsRunnable(this));
	}

}
