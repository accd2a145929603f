/*
 * Handles a click on a private photo. If the active user has a private photos banner, that banner
 * opens instead. Otherwise the network manager opens the switcher's photo URL.
 */
package com.galbeto.sdk.ui.widget;

import android.view.View;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.manager.BannerType;

class PrivateImageClickListener implements View.OnClickListener
{
	final PrivateImageSwitcher switcher;

	PrivateImageClickListener(final PrivateImageSwitcher switcher)
	{
		this.switcher = switcher;
	}

	@Override
	public void onClick(final View v)
	{
		// The application context must be a DatingApplication, or the cast fails.
		final DatingApplication appContext = (DatingApplication) switcher.getContext()
				.getApplicationContext();
		if (appContext.getActiveUserManager()
				.hasBanner(BannerType.PRIVATE_PHOTOS))
		{
			appContext.getActiveUserManager()
					.openBanner(BannerType.PRIVATE_PHOTOS);
		}
		else
		{
			appContext.getNetworkManager()
					.openPrivatePhoto(switcher.url);
		}
	}
}
