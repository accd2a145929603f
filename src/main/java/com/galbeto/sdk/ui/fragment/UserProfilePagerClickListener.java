/*
 * Click handler that moves the profile's pager to index 1, the second page, whichever view was
 * clicked.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class UserProfilePagerClickListener
		implements OnClickListener
{
	final UserProfileFragmentV2 fragment;
	
	UserProfilePagerClickListener(final UserProfileFragmentV2 fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(final View v)
	{
		fragment.pager.setCurrentItem(1);
	}
}
