/*
 * Keeps the parent from taking touch events away from the photo pager.
 */
package com.galbeto.sdk.ui.widget;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener
{
	final HorizontalPhotosPager pager;

	PagerTouchListener(final HorizontalPhotosPager pager)
	{
		this.pager = pager;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event)
	{
		// The request is made on every event because Android clears it at the start of each new
		// gesture. Returning false lets the pager still handle the touch.
		pager.getParent().requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
