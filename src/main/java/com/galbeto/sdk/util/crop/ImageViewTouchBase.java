package com.galbeto.sdk.util.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that shows a RotatedBitmap turned upright and fitted into the view. The display
 * matrix maps the upright image's pixels to view coordinates; a bitmap set before the view has a
 * size is shown once it is laid out.
 */
public class ImageViewTouchBase extends ImageView {

	private final Matrix displayMatrix = new Matrix();
	private RotatedBitmap bitmapDisplayed;
	private CropViewListener cropViewListener;
	private Runnable onLayoutRunnable;

	public ImageViewTouchBase(Context context) {
		super(context);
		init();
	}

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ImageViewTouchBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setScaleType(ScaleType.MATRIX);
	}

	void setCropViewListener(CropViewListener listener) {
		this.cropViewListener = listener;
	}

	/**
	 * Shows the bitmap; with fitToView the image is fitted anew, otherwise the current placement
	 * stays.
	 */
	void setRotatedBitmap(final RotatedBitmap bitmap, final boolean fitToView) {
		if (getWidth() <= 0) {
			onLayoutRunnable = new Runnable() {
				public void run() {
					setRotatedBitmap(bitmap, fitToView);
				}
			};
			return;
		}
		Bitmap old = bitmapDisplayed != null ? bitmapDisplayed.getBitmap() : null;
		bitmapDisplayed = bitmap;
		if (fitToView || displayMatrix.isIdentity()) {
			computeDisplayMatrix();
		}
		setImageBitmap(bitmap != null ? bitmap.getBitmap() : null);
		applyImageMatrix();
		if (old != null && (bitmap == null || old != bitmap.getBitmap()) && cropViewListener != null) {
			cropViewListener.onBitmapReleased(old);
		}
	}

	RotatedBitmap getRotatedBitmap() {
		return bitmapDisplayed;
	}

	/**
	 * A copy of the matrix from upright image pixels to view coordinates.
	 */
	public Matrix getDisplayMatrix() {
		return new Matrix(displayMatrix);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Runnable r = onLayoutRunnable;
		if (r != null) {
			onLayoutRunnable = null;
			r.run();
		} else if (changed && bitmapDisplayed != null) {
			computeDisplayMatrix();
			applyImageMatrix();
		}
	}

	private void computeDisplayMatrix() {
		displayMatrix.reset();
		if (bitmapDisplayed == null || bitmapDisplayed.getBitmap() == null) return;
		float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		float w = bitmapDisplayed.getWidth();
		float h = bitmapDisplayed.getHeight();
		if (w <= 0 || h <= 0 || viewWidth <= 0 || viewHeight <= 0) return;
		float scale = Math.min(viewWidth / w, viewHeight / h);
		displayMatrix.postScale(scale, scale);
		displayMatrix.postTranslate(getPaddingLeft() + (viewWidth - w * scale) / 2F,
				getPaddingTop() + (viewHeight - h * scale) / 2F);
	}

	private void applyImageMatrix() {
		Matrix imageMatrix = bitmapDisplayed != null ? bitmapDisplayed.getRotateMatrix() : new Matrix();
		imageMatrix.postConcat(displayMatrix);
		setImageMatrix(imageMatrix);
	}
}
