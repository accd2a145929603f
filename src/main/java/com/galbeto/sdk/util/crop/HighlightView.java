package com.galbeto.sdk.util.crop;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The movable crop rectangle drawn over the image. The rectangle is kept in image pixels; the
 * matrix maps it to the view. Outside it the image is dimmed; dragging inside moves it, dragging
 * an edge or corner resizes it about its centre, keeping the aspect ratio when asked, inside the
 * image and not below a minimum size.
 */
class HighlightView {

	static final int GROW_NONE = 1;
	static final int GROW_LEFT = 1 << 1;
	static final int GROW_RIGHT = 1 << 2;
	static final int GROW_TOP = 1 << 3;
	static final int GROW_BOTTOM = 1 << 4;
	static final int MOVE = 1 << 5;

	/** The smallest crop side, in pixels of the original image. */
	private static final int MIN_CROP_SIZE = 50;
	private static final float HIT_TOLERANCE_DP = 24F;
	private static final float HANDLE_RADIUS_DP = 6F;

	private final View view;
	private final Matrix matrix = new Matrix();
	private final RectF imageRect = new RectF();
	private final RectF cropRect = new RectF();
	private final Rect drawRect = new Rect();

	private boolean maintainAspectRatio;
	private float aspectRatio = 1F;
	private float minSize;
	private boolean focused;

	private final Paint outsidePaint = new Paint();
	private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;

	HighlightView(CropImageView view) {
		this.view = view;
		density = view.getResources().getDisplayMetrics().density;
		outsidePaint.setColor(0x99000000);
		outlinePaint.setColor(0xFFFFFFFF);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(2F * density);
		handlePaint.setColor(0xFFFFFFFF);
	}

	void setup(Matrix m, Rect imageRect, RectF cropRect, boolean maintainAspectRatio, int sampleSize) {
		matrix.set(m);
		this.imageRect.set(imageRect);
		this.cropRect.set(cropRect);
		this.maintainAspectRatio = maintainAspectRatio;
		if (cropRect.height() > 0) {
			aspectRatio = cropRect.width() / cropRect.height();
		}
		minSize = Math.min(MIN_CROP_SIZE / (float) Math.max(sampleSize, 1),
				Math.min(cropRect.width(), cropRect.height()));
		computeLayout();
	}

	void setMatrix(Matrix m) {
		matrix.set(m);
		computeLayout();
	}

	void setFocus(boolean focused) {
		this.focused = focused;
	}

	boolean hasFocus() {
		return focused;
	}

	/**
	 * The crop rectangle in pixels of an image scale times larger than the one shown, such as the
	 * original of a bitmap decoded with that sample size.
	 */
	Rect getScaledCropRect(int scale) {
		return new Rect((int) (cropRect.left * scale), (int) (cropRect.top * scale),
				(int) (cropRect.right * scale), (int) (cropRect.bottom * scale));
	}

	private void computeLayout() {
		RectF r = new RectF(cropRect);
		matrix.mapRect(r);
		drawRect.set(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
	}

	void draw(Canvas canvas) {
		int w = view.getWidth();
		int h = view.getHeight();
		canvas.drawRect(0, 0, w, drawRect.top, outsidePaint);
		canvas.drawRect(0, drawRect.bottom, w, h, outsidePaint);
		canvas.drawRect(0, drawRect.top, drawRect.left, drawRect.bottom, outsidePaint);
		canvas.drawRect(drawRect.right, drawRect.top, w, drawRect.bottom, outsidePaint);
		canvas.drawRect(drawRect, outlinePaint);
		if (focused) {
			float radius = HANDLE_RADIUS_DP * density;
			canvas.drawCircle(drawRect.left, drawRect.top, radius, handlePaint);
			canvas.drawCircle(drawRect.right, drawRect.top, radius, handlePaint);
			canvas.drawCircle(drawRect.left, drawRect.bottom, radius, handlePaint);
			canvas.drawCircle(drawRect.right, drawRect.bottom, radius, handlePaint);
		}
	}

	/**
	 * Which edges a touch at view coordinates (x, y) grabs, MOVE inside the rectangle, GROW_NONE
	 * away from it.
	 */
	int getHit(float x, float y) {
		float tolerance = HIT_TOLERANCE_DP * density;
		boolean verticalCheck = y >= drawRect.top - tolerance && y < drawRect.bottom + tolerance;
		boolean horizCheck = x >= drawRect.left - tolerance && x < drawRect.right + tolerance;
		int edge = 0;
		if (verticalCheck && Math.abs(x - drawRect.left) < tolerance) edge |= GROW_LEFT;
		if (verticalCheck && Math.abs(x - drawRect.right) < tolerance) edge |= GROW_RIGHT;
		if (horizCheck && Math.abs(y - drawRect.top) < tolerance) edge |= GROW_TOP;
		if (horizCheck && Math.abs(y - drawRect.bottom) < tolerance) edge |= GROW_BOTTOM;
		if (edge == 0) {
			edge = drawRect.contains((int) x, (int) y) ? MOVE : GROW_NONE;
		}
		return edge;
	}

	/**
	 * Applies a drag of (dx, dy) view pixels to the grabbed edges.
	 */
	void handleMotion(int edge, float dx, float dy) {
		float[] scale = new float[9];
		matrix.getValues(scale);
		float factor = scale[Matrix.MSCALE_X] == 0 ? 1F : scale[Matrix.MSCALE_X];
		dx /= factor;
		dy /= factor;
		if (edge == GROW_NONE) {
			return;
		} else if (edge == MOVE) {
			moveBy(dx, dy);
		} else {
			if ((edge & (GROW_LEFT | GROW_RIGHT)) == 0) dx = 0;
			if ((edge & (GROW_TOP | GROW_BOTTOM)) == 0) dy = 0;
			if ((edge & GROW_LEFT) != 0) dx = -dx;
			if ((edge & GROW_TOP) != 0) dy = -dy;
			growBy(dx, dy);
		}
		computeLayout();
		view.invalidate();
	}

	private void moveBy(float dx, float dy) {
		cropRect.offset(dx, dy);
		cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
		cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
	}

	private void growBy(float dx, float dy) {
		if (maintainAspectRatio) {
			if (dx != 0) {
				dy = dx / aspectRatio;
			} else {
				dx = dy * aspectRatio;
			}
		}
		RectF r = new RectF(cropRect);
		r.inset(-dx, -dy);
		if (r.width() < minSize || r.height() < minSize
				|| r.width() > imageRect.width() || r.height() > imageRect.height()) {
			return;
		}
		// A rectangle that grew past the image is shifted back inside it.
		r.offset(Math.max(0, imageRect.left - r.left), Math.max(0, imageRect.top - r.top));
		r.offset(Math.min(0, imageRect.right - r.right), Math.min(0, imageRect.bottom - r.bottom));
		cropRect.set(r);
	}
}
