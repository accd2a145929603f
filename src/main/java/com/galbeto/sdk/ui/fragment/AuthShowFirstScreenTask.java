/*
 * Runnable that calls the auth fragment's showFirstScreen each time it runs.
 */
package com.galbeto.sdk.ui.fragment;

class AuthShowFirstScreenTask implements Runnable
{
	final AuthFragment fragment;

	AuthShowFirstScreenTask(final AuthFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.showFirstScreen();
	}
}
