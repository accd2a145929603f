/*
 * Maps link keys clicked in the registration text to sections of the terms-and-policy screen; any
 * other URL is ignored.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.util.UrlClickListener;

class RegistrationLinkListener
	extends UrlClickListener
{
	final BaseRegistrationFragment fragment;
	
	RegistrationLinkListener(final BaseRegistrationFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onUrlClick(final String url)
	{
		// Keys are compared exactly, so a key with different case opens nothing.
		if("KEY_TERMS_LINK".equals(url))
		{
			fragment.application.getFragmentMediator().showTermsAndPolicy("key_terms_section",true);
		}
		else if("KEY_PRIVACY_LINK".equals(url))
		{
			fragment.application.getFragmentMediator().showTermsAndPolicy("key_privacy_section",true);
		}
	}
}
