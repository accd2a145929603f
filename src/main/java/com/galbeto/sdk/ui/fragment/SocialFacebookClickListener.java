/*
 * Facebook login button handler that only records a login click tracking event; it starts no login
 * itself.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class SocialFacebookClickListener
	implements OnClickListener
{
	final BaseSocialFragment fragment;
	
	SocialFacebookClickListener(final BaseSocialFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		// Tracking goes through the application's tracking manager, unlike the Google+ listener,
		// which uses the fragment's trackClickAction.
		fragment.application.getTrackingManager().trackEvent(GATracking.Category.LOGIN,GATracking.Action.CLICK,GATracking.Label.LOGIN_FACEBOOK_BUTTON);
	}
}
