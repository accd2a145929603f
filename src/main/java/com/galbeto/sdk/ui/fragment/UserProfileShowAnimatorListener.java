/*
 * Show-animation listener for the user profile. At the start it flags the info animation as
 * running and makes the info block visible so it can be seen while animating in; at the end it
 * calls onShowAnimationFinished. Repeat and cancel do nothing.
 */
package com.galbeto.sdk.ui.fragment;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.view.View;

class UserProfileShowAnimatorListener
	implements AnimatorListener
{
	final UserProfileFragment fragment;
	
	UserProfileShowAnimatorListener(final UserProfileFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(final Animator animation)
	{
		fragment.isInfoAnimationInProgress = true;
		fragment.userInfoBlock.setVisibility(View.VISIBLE);
	}
	@Override
	public void onAnimationRepeat(final Animator animation){}
	
	@Override
	public void onAnimationEnd(final Animator animation)
	{
		fragment.onShowAnimationFinished();
	}
	
	@Override
	public void onAnimationCancel(final Animator animation){}
}
