/*
 * Callback interface for code that must be told when registration finishes.
 */
package com.galbeto.sdk.ui.fragment;

public interface RegistrationFinishListener
{
	public void onRegistrationFinish();
}
