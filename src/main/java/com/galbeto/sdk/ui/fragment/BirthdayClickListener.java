/*
 * Opens a date picker for the registration birthday after resetting the hint color. The chosen
 * date goes to a BirthdayPickerCallback created once per listener.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.galbeto.sdk.ResourceIds;
import com.galbeto.sdk.ui.dialog.DatePickerListener;

import java.util.Calendar;

class BirthdayClickListener
	implements OnClickListener
{
	final BaseRegistrationFragment fragment;
	DatePickerListener birthdayDialog;
	
	BirthdayClickListener(final BaseRegistrationFragment fragment)
	{
		this.fragment = fragment;
		birthdayDialog = new BirthdayPickerCallback(this);
	}
	
	@Override
	public void onClick(final View v)
	{
		fragment.setBirthdayHintTextColor(fragment.getResources().getColor(ResourceIds.auth_textColorPrimary));
		// Despite its name, this is a year: the current year minus 18, passed to the picker
		// together with 62.
		int maxAge = Calendar.getInstance().get(Calendar.YEAR) - 18;
		// A stored birthday time of 0 means none has been picked yet, so the fragment's own
		// default time starts the picker.
		long startDate = (fragment.registrationData.getBirthdayTime() != 0 ? fragment.registrationData.getBirthdayTime() : fragment.getBirthdayTime());
		fragment.getDialogHelper().showDatePicker(startDate, birthdayDialog , maxAge,62);
	}
}
