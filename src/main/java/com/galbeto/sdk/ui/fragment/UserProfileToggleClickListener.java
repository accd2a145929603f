/*
 * Click handler that toggles the visibility of the user profile controls on each click.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class UserProfileToggleClickListener
	implements OnClickListener
{
	final UserProfileFragment fragment;
	
	UserProfileToggleClickListener(final UserProfileFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		fragment.toggleControlsVisibility();
	}
}
