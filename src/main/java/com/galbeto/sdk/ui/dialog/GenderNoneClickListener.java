/*
 * Cancels the gender picker by calling the selection contract's onCancel when one is set, then
 * dismisses the dialog in either case.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

class GenderNoneClickListener implements View.OnClickListener {

	final GenderPickerDialog dialog;
	
	GenderNoneClickListener(GenderPickerDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (dialog.genderSelectionContract != null) {
			dialog.genderSelectionContract.onCancel();
		}
		dialog.dismiss();	
	}
}
