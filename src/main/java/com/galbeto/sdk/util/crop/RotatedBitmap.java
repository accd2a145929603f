package com.galbeto.sdk.util.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A decoded bitmap with the rotation (in degrees, from EXIF) it must be shown with. Width and height
 * are those of the rotated image.
 */
class RotatedBitmap {

	private Bitmap bitmap;
	private final int rotation;

	RotatedBitmap(Bitmap bitmap, int rotation) {
		this.bitmap = bitmap;
		this.rotation = rotation % 360;
	}

	Bitmap getBitmap() {
		return bitmap;
	}

	int getRotation() {
		return rotation;
	}

	boolean isOrientationChanged() {
		return (rotation / 90) % 2 != 0;
	}

	/**
	 * Rotates about the bitmap's centre and moves the result back to the origin, so the rotated
	 * image spans 0..getWidth() by 0..getHeight().
	 */
	Matrix getRotateMatrix() {
		Matrix matrix = new Matrix();
		if (bitmap != null && rotation != 0) {
			matrix.preTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
			matrix.postRotate(rotation);
			matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
		}
		return matrix;
	}

	int getWidth() {
		if (bitmap == null) return 0;
		return isOrientationChanged() ? bitmap.getHeight() : bitmap.getWidth();
	}

	int getHeight() {
		if (bitmap == null) return 0;
		return isOrientationChanged() ? bitmap.getWidth() : bitmap.getHeight();
	}

	void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
