/*
 * Sets the visibility of one bottom menu view during a show or hide animation and counts finished
 * animations on the fragment. Each end decrements the fragment's shared animationFinishedCounter,
 * and the end that brings it to zero runs the external callback, so the counter must first be set
 * to the number of animations started. After a show ends, a BottomMenuShownEvent is posted.
 */
package com.galbeto.sdk.ui.fragment;

import android.animation.Animator;
import android.view.View;

import com.galbeto.sdk.event.BottomMenuShownEvent;
import com.galbeto.sdk.listener.AnimatorListenerBase;

class BottomMenuAnimationListener
	extends AnimatorListenerBase
{
	final BaseBottomMenuFragment fragment;
	boolean hide;
	private View view;
	
	/**Constructor.
	 * @param view - the animated menu view
	 * @param hide - true when the view is being hidden
	 */
	public BottomMenuAnimationListener(final BaseBottomMenuFragment fragment, final View view, final boolean hide)
	{
		this.fragment = fragment;
		this.hide = hide;
		this.view = view;
	}

	@Override
	public void onAnimationStart(final Animator animation)
	{
		// A view being shown is made visible at the start so it can be seen while it animates in.
		if(!hide)
		{
			view.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onAnimationEnd(final Animator animation)
	{
		fragment.animationFinishedCounter--;
		
		if(fragment.animationFinishedCounter == 0)
		{
			if(fragment.externalCallback != null)
			{
				fragment.externalCallback.callback();
			}
		}
		if(hide)
		{
			view.setVisibility(View.GONE);
		}
		else
		{
			view.setVisibility(View.VISIBLE);
		}
		if(!hide)
		{
			fragment.application.getEventBus().post(new BottomMenuShownEvent());
		}
	}
	@Override
	public void onAnimationCancel(final Animator animation)
	{
		// Cancel only sets the final visibility; the counter changes only in onAnimationEnd.
		if(hide)
		{
			view.setVisibility(View.GONE);
		}
		else
		{
			view.setVisibility(View.VISIBLE);
		}
	}
}
