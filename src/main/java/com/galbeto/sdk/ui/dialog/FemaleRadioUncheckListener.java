/*
 * Clears the gender picker's female radio button on every click, whichever view was clicked, by
 * writing the dialog's field directly.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

class FemaleRadioUncheckListener implements View.OnClickListener {

	final GenderPickerDialog dialog;
	
	FemaleRadioUncheckListener(GenderPickerDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.radioButtonFemale.setChecked(false);
	}
}
