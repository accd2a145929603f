/*
 * Dialog action that retries the auth fragment's connection setup when the positive button is
 * chosen.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.ui.dialog.DialogAction;

class AuthRetryCallback extends DialogAction
{
	final AuthFragment fragment;

	AuthRetryCallback(final AuthFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onPositive()
	{
		fragment.initConnection();
	}
}
