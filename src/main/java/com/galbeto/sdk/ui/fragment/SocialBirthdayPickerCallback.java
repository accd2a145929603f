/*
 * Forwards a birthday picked during social login to the fragment. Clearing the picker instead
 * posts a hide-progress event, so the progress indicator does not stay on screen.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.ui.dialog.DatePickerListener;

class SocialBirthdayPickerCallback implements DatePickerListener
{
	final BaseSocialFragment fragment;

	SocialBirthdayPickerCallback(final BaseSocialFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onDateSelected(final long time)
	{
		fragment.birthdayPickerDialogProceed(time);
	}
	
	@Override
	public void onClear()
	{
		fragment.application.getEventBus().post(ProgressController.hideProgress());
	}
}
