/*
 * Clears the gender picker's male radio button on every click, whichever view was clicked, through
 * the dialog's field.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

class MaleRadioUncheckListener implements View.OnClickListener {

	final GenderPickerDialog dialog;
	
	MaleRadioUncheckListener(GenderPickerDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.radioButtonMale.setChecked(false);
	}
}
