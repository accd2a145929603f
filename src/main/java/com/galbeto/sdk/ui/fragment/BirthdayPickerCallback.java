/*
 * Receives the date picked for the registration birthday, shows it formatted in the birthday field
 * and stores the time in the owner fragment's registration data; clearing does nothing.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.ui.dialog.DatePickerListener;

class BirthdayPickerCallback implements DatePickerListener
{
	final BirthdayClickListener owner;
	BirthdayPickerCallback(final BirthdayClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onDateSelected(final long time)
	{
		String s = owner.fragment.formatBirthdayTime(time);
		owner.fragment.setBirthdayText(String.valueOf(s));
		owner.fragment.registrationData.setBirthdayTime(time);
	}
	
	@Override
	public void onClear(){}
}
