/*
 * Touch handler that stops the pager's parent from intercepting touches, so swipes stay with the
 * pager.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class UserProfileTouchListener
	implements OnTouchListener
{
	final UserProfileFragmentV2 fragment;
	
	UserProfileTouchListener(final UserProfileFragmentV2 fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event)
	{
		fragment.pager.getParent().requestDisallowInterceptTouchEvent(true);
		// Returning false leaves the event to the view's own handling.
		return false;
	}
}
