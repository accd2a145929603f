/*
 * Hide-animation listener for the user profile: it flags the info animation as running when it
 * starts and calls onHideAnimationFinished when it ends.
 */
package com.galbeto.sdk.ui.fragment;

import android.animation.Animator;

import com.galbeto.sdk.listener.AnimatorListenerBase;

class UserProfileAnimatorAdapter
extends AnimatorListenerBase
{
	final UserProfileFragment fragment;
	
	UserProfileAnimatorAdapter(final UserProfileFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(final Animator animation)
	{
		fragment.isInfoAnimationInProgress = true;
	}
	@Override
	public void onAnimationEnd(final Animator animation)
	{
		fragment.onHideAnimationFinished();
	}
}
