/*
 * Opens the photo pager for the profile's user at the photo that was clicked.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import tn.phoenix.api.models.data.Photo;

class UserProfilePhotoClickListener
		implements OnItemClickListener
{
	final UserProfileFragmentV2 fragment;
	
	UserProfilePhotoClickListener(final UserProfileFragmentV2 fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		// The list position is used directly as an index into the user's photos, so the adapter
		// must list them in the same order.
		Photo item = fragment.user.getPhotos().get(position);
		fragment.getApplication().getFragmentMediator().showUserPhotoPager(fragment.user,item.getPhotoId());
	}
}
