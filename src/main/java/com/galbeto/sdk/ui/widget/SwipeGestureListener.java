package com.galbeto.sdk.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a fast vertical fling over the layout, long and quick enough and not during a list
 * scroll, into a swipe up or down for the layout's swipe listener.
 */
class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

	final SwipeDetectRelativeLayout layout;

	SwipeGestureListener(SwipeDetectRelativeLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (layout.swipeListener == null || layout.scrolling || e1 == null || e2 == null) {
			return false;
		}
		float dy = e2.getY() - e1.getY();
		float dx = e2.getX() - e1.getX();
		if (Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > layout.minSwipeDistance
				&& Math.abs(velocityY) > layout.minFlingVelocity) {
			if (dy < 0) {
				layout.swipeListener.onSwipeUp();
			} else {
				layout.swipeListener.onSwipeDown();
			}
			return true;
		}
		return false;
	}
}
