/*
 * Button that draws its content with a drop shadow. Once bitmaps exist, each draw renders the
 * content into an offscreen bitmap that is shrunk to leave room for the offset. It then builds a
 * silhouette of that content in the shadow colour, draws the silhouette through a shadow-layer
 * paint, and draws the content on top. The bitmaps are rebuilt when the size changes or the view
 * is attached, and recycled on detach. A press runs a 1-to-0 animator forward, and release or
 * cancel runs it back.
 */
package com.galbeto.sdk.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.IntegerResources;
import com.galbeto.sdk.ResourceIds;
import com.rey.material.widget.Button;

public class ShadowButton extends Button {
	private float shadowOffsetX;
	private float shadowOffsetY;
	private float cornerRadius;
	private int shadowColor;
	private int animationDuration;

	private Paint shadowPaint;
	private Paint maskPaint;
	private Paint fillPaint;

	private Bitmap shadowBitmap;
	private Bitmap contentBitmap;
	private Canvas shadowCanvas;
	private Canvas contentCanvas;

	private ValueAnimator fadeAnimator;

	public ShadowButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Software layer so the shadow layer set on shadowPaint is rendered when the bitmap is
		// drawn.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		Resources resources = context.getResources();

		shadowOffsetX = resources.getDimension(DimensionIds.ShadowButton_ShadowSize_X);
		shadowOffsetY = resources.getDimension(DimensionIds.ShadowButton_ShadowSize_Y);
		cornerRadius = resources.getDimension(DimensionIds.ShadowButton_Corner_Radius);
		shadowColor = resources.getColor(ResourceIds.ShadowButton_Shadow);
		animationDuration = resources.getInteger(IntegerResources.ShadowButton_Animation_Duration);

		initAnimator();

		shadowPaint = new Paint();
		maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		fillPaint = new Paint();
		fillPaint.setColor(shadowColor);
	}

	private void initAnimator() {
		fadeAnimator = ValueAnimator.ofFloat(1f, 0f);
		fadeAnimator.setDuration(animationDuration);
		fadeAnimator.addUpdateListener(new ButtonAnimatorListener(this));
	}

	@Override
	public void draw(Canvas canvas) {
		// Until createBitmaps has run with a large enough measured size, the button draws normally
		// with no shadow.
		if (contentCanvas == null) {
			super.draw(canvas);
			return;
		}
		// The corner radius doubles as the blur radius, and both offsets are multiplied by scale
		// on every draw.
		shadowPaint.setShadowLayer(cornerRadius, scaledOffsetX(), scaledOffsetY(), shadowColor);

		// draw content without shadow
		contentCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
		// The content bitmap is cleared first because each draw paints over the previous frame.
		super.draw(contentCanvas);

		shadowCanvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), fillPaint);
		// DST_IN keeps the shadow-colour fill only where the content bitmap is opaque, which turns
		// the shadow bitmap into a silhouette of the content.
		shadowCanvas.drawBitmap(contentBitmap, 0, 0, maskPaint);

		canvas.drawBitmap(shadowBitmap, 0, 0, shadowPaint);
		canvas.drawBitmap(contentBitmap, 0, 0, null);
	}

	/**
	 * Multiplies both shadow offsets. It starts at 1, and this class never changes it.
	 */
	float scale = 1f;

	private float scaledOffsetX() {
		return scale * shadowOffsetX;
	}

	private float scaledOffsetY() {
		return scale * shadowOffsetY;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Press runs the animator from 1 towards 0; release or cancel reverses it from
				// wherever it is.
				fadeAnimator.start();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				fadeAnimator.reverse();
				break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		if (w != oldw || h != oldh) {
			createBitmaps();
		}
	}

	private void createBitmaps() {
		// Bitmaps are made only when the measured size exceeds the scaled offsets. An unmeasured 0
		// by 0 view is skipped here, and onSizeChanged builds them later.
		if (getMeasuredWidth() > scaledOffsetX() &&
				getMeasuredHeight() > scaledOffsetY()) {
			recycleBitmaps();

			// Example: a 200 by 100 button with offsets 4 and 6 gets 196 by 94 bitmaps and a
			// content scale of 0.98 by 0.94. The scale below uses the unscaled offsets.
			int width = getMeasuredWidth() - (int) scaledOffsetX();
			int height = getMeasuredHeight() - (int) scaledOffsetY();

			shadowBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			contentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

			shadowCanvas = new Canvas(shadowBitmap);
			contentCanvas = new Canvas(contentBitmap);
			// shrink the content so that the shadow offset fits inside the view
			contentCanvas.scale(
					(getMeasuredWidth() - shadowOffsetX) / getMeasuredWidth(),
					(getMeasuredHeight() - shadowOffsetY) / getMeasuredHeight()
			);
		}
	}

	private void recycleBitmaps(){
		if (shadowBitmap != null)
			shadowBitmap.recycle();

		if (contentBitmap != null)
			contentBitmap.recycle();
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		createBitmaps();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		recycleBitmaps();
	}
}
