/*
 * Runnable that refreshes the user profile fragment's info each time it runs.
 */
package com.galbeto.sdk.ui.fragment;

class UserProfileInfoRunnable implements Runnable
{
	final BaseUserProfileFragment fragment;

	UserProfileInfoRunnable(final BaseUserProfileFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void run()
	{
		fragment.updateUserProfileInfo();
	}
}
