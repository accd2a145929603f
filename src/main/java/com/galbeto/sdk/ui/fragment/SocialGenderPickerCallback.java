package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.ui.dialog.GenderPickerListener;

import tn.phoenix.api.models.data.profile.Gender;

class SocialGenderPickerCallback implements GenderPickerListener
{
	final BaseSocialFragment fragment;

	SocialGenderPickerCallback(final BaseSocialFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onGenderPicked(Gender gender)
	{
		fragment.genderPickerDialogProceed(gender);
	}
	
	@Override
	public void onCancel()
	{
		// Cancel posts a hide-progress event so the progress indicator does not stay on screen.
		fragment.application.getEventBus().post(ProgressController.hideProgress());
	}
}
