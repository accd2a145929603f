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
	public void onNegative(){}
	/**
	 * Only the date-picker request acts. Neutral and negative do nothing.
	 */
	@Override
	public void onPositive()
	{
		fragment.showGPlusDatePickerDialog();
	}
}
