/*
 * Opens the user's own profile from the left menu header.
 */
package com.galbeto.sdk.ui.widget;

import android.view.View;

import com.galbeto.sdk.event.BannerDismissEvent;

class LeftMenuClickListener implements View.OnClickListener
{
	final LeftMenuHeader header;

	LeftMenuClickListener(final LeftMenuHeader header)
	{
		this.header = header;
	}

	@Override
	public void onClick(final View v)
	{
		// A BannerDismissEvent is posted first, before the profile is shown.
		header.application.getEventBus().post(new BannerDismissEvent());
		header.application.getFragmentMediator().showOwnProfile();
	}
}
