package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.ui.dialog.DialogCallback;

class GPlusDialogCallback implements DialogCallback
{
	final BaseSocialFragment fragment;

	GPlusDialogCallback(final BaseSocialFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onNeutral(){}
	@Override
	public void onDismiss(){}
	/**
	 * Only the date-picker request acts. Neutral and dismiss do nothing.
	 */
	@Override
	public void onShowDatePicker()
	{
		fragment.showGPlusDatePickerDialog();
	}
}
