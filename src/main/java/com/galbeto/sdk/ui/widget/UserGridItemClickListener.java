/*
 * A custom click listener on the item takes over. Without one, the clicked profile opens.
 */
package com.galbeto.sdk.ui.widget;

import android.view.View;

import tn.phoenix.api.models.data.profile.Profile;

class UserGridItemClickListener implements View.OnClickListener
{
	final UserGridItem item;

	UserGridItemClickListener(final UserGridItem item)
	{
		this.item = item;
	}

	@Override
	public void onClick(final View v)
	{
		if (item.clickListener != null)
		{
			item.clickListener.onClick(v);
		}
		else
		{
			// The clicked view must be a UserPhotoSection, or the cast fails.
			final Profile profile = ((UserPhotoSection) v).getProfile();
            item.app.getFragmentMediator().showProfile(profile);
		}
	}
}
