package com.galbeto.sdk.util.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The crop screen's image view: draws the highlight rectangles over the image and lets the user
 * drag them, except while the activity is saving.
 */
public class CropImageView extends ImageViewTouchBase {

	CropImageActivity activity;

	private final List<HighlightView> highlightViews = new ArrayList<HighlightView>();
	private HighlightView motionHighlightView;
	private int motionEdge;
	private float lastX;
	private float lastY;

	public CropImageView(Context context) {
		super(context);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CropImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	void addHighlightView(HighlightView hv) {
		highlightViews.add(hv);
		invalidate();
	}

	HighlightView getLastHighlightView() {
		return highlightViews.isEmpty() ? null : highlightViews.get(highlightViews.size() - 1);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		for (HighlightView hv : highlightViews) {
			hv.setMatrix(getDisplayMatrix());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (HighlightView hv : highlightViews) {
			hv.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (activity != null && activity.isSaving()) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				for (HighlightView hv : highlightViews) {
					int edge = hv.getHit(event.getX(), event.getY());
					if (edge != HighlightView.GROW_NONE) {
						motionEdge = edge;
						motionHighlightView = hv;
						lastX = event.getX();
						lastY = event.getY();
						break;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (motionHighlightView != null) {
					motionHighlightView.handleMotion(motionEdge, event.getX() - lastX, event.getY() - lastY);
					lastX = event.getX();
					lastY = event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				motionHighlightView = null;
				break;
		}
		return true;
	}
}
