/*
 * Waits until the bottom menu's view is measured with a non-zero height, then stops listening and
 * reports that height to the fragment mediator.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.ViewTreeObserver;

import com.galbeto.sdk.util.ViewUtils;

class BottomMenuLayoutListener
	implements ViewTreeObserver.OnGlobalLayoutListener
{
	final BaseBottomMenuFragment fragment;

	BottomMenuLayoutListener(final BaseBottomMenuFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout()
	{
		if(fragment.getView() != null)
		{
			final int height = fragment.getView().getMeasuredHeight();
	
			// Layout passes that measure zero keep the listener attached, so a later pass can
			// report the real height.
			if(height != 0)
			{
				ViewUtils.removeOnGlobalLayoutListener(fragment.getView(),this);
				fragment.application.getFragmentMediator().setBottomMenuHeight(height);
			}
		}
	}

}
