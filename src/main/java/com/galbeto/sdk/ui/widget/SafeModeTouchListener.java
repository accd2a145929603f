package com.galbeto.sdk.ui.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a scrolling parent from taking over a drag that starts on the safe mode bar; the bar
 * itself still handles the touch.
 */
class SafeModeTouchListener implements View.OnTouchListener {

	final SafeModeLayout layout;

	SafeModeTouchListener(SafeModeLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
			v.getParent().requestDisallowInterceptTouchEvent(true);
		}
		return false;
	}
}
