/*
 * Runnable that tells the user data fragment its user texts were received.
 */
package com.galbeto.sdk.ui.fragment;

class UserDataTextsRunnable
	implements Runnable {
	final BaseUserDataFragment fragment;

	UserDataTextsRunnable(final BaseUserDataFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run()
	{
		fragment.onUserTextsReceived();
	}
	
}
