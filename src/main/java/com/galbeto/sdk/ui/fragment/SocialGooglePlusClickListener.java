/*
 * Google+ login button handler that starts the login attempt and then records the click under the
 * Google+ login button label.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.GATracking.Label;

class SocialGooglePlusClickListener
	implements OnClickListener
{
	final BaseSocialFragment fragment;
	
	SocialGooglePlusClickListener(final BaseSocialFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(final View v)
	{
		fragment.tryLoginByGooglePlus();
		fragment.trackClickAction(GATracking.Label.LOGIN_GPLUS_BUTTON);
	}
}
