/*
 * Shows or hides the upload menu around its animation.
 */
package com.galbeto.sdk.ui.widget;

import android.animation.Animator;
import android.view.View;

import com.galbeto.sdk.listener.AnimatorListenerBase;

class UploadPhotoAnimationListener extends AnimatorListenerBase
{
	final UploadPhotoMenu menu;

	final boolean flag;

	UploadPhotoAnimationListener(final UploadPhotoMenu menu, final boolean flag)
	{
		this.menu = menu;
		this.flag = flag;
	}

	@Override
	public void onAnimationStart(final Animator animation)
	{
		// With the flag set, the menu becomes visible as the animation starts. Without it, the
		// menu stays visible until the end and then turns INVISIBLE, which keeps its layout space.
		if (flag)
		{
			menu.menuLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationEnd(final Animator animation)
	{
		if (!flag)
		{
			menu.menuLayout.setVisibility(View.INVISIBLE);
		}
	}
}
