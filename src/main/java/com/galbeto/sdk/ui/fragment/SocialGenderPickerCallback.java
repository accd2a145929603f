/*
 * Passes the gender picked during social login to the fragment. Cancelling the picker posts a
 * hide-progress event instead, so the progress indicator is hidden.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.ui.dialog.GenderPickerContract;

import tn.phoenix.api.models.data.profile.Gender;

class SocialGenderPickerCallback implements GenderPickerContract
{
	final BaseSocialFragment fragment;

	SocialGenderPickerCallback(final BaseSocialFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onGenderSelected(Gender gender)
	{
		fragment.genderPickerDialogProceed(gender);
	}
	
	@Override
	public void onCancel()
	{
		fragment.application.getEventBus().post(ProgressController.hideProgress());
	}
}
