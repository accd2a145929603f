/*
 * On a bottom menu selection, resizes the profile's dummy view to the mediator's current bottom
 * menu height.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.ui.OnPositionSelectedListener;

class UserProfileBottomMenuListener
	implements OnPositionSelectedListener
{
	final UserProfileFragmentV2 fragment;
	
	UserProfileBottomMenuListener(final UserProfileFragmentV2 fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onPositionSelected(final int resourceId)
	{
		// Skipped while the fragment has no view.
		if(fragment.getView() != null)
		{
			fragment.updateDummyView(fragment.getFragmentMediator().getBottomMenuHeight());
		}
	}
}
