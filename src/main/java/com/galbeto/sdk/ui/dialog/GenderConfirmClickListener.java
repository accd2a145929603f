/*
 * Reports the chosen gender to the dialog's selection contract when one is set, then dismisses the
 * dialog either way.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

import tn.phoenix.api.models.data.profile.Gender;

class GenderConfirmClickListener implements View.OnClickListener {

	final GenderPickerDialog dialog;
	
	GenderConfirmClickListener(GenderPickerDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (dialog.genderSelectionContract != null) {
			// Anything other than a checked male button counts as female, so with neither radio
			// checked the result is FEMALE.
			Gender g = (dialog.radioButtonMale.isChecked()) ? Gender.MALE : Gender.FEMALE;
			dialog.genderSelectionContract.onGenderSelected(g);
		}
		dialog.dismiss();
	}
}
