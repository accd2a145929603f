/*
 * Handles both buttons of the location-editing dialog and hides the keyboard first on any click.
 * OK sends the typed location to the network manager and posts a progress event. Any other view
 * closes the dialog.
 */
package com.galbeto.sdk.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import com.galbeto.sdk.event.ProgressController;

class EditLocationDialogClickListener implements
		android.view.View.OnClickListener {
	
	final EditLocationDialog dialog;
	
	EditLocationDialogClickListener(EditLocationDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.hideKeyboard();
		if (v.equals(dialog.buttonOk)) {
			String location = dialog.locationInput.getText().toString();

			// An empty input does nothing, so the dialog stays open and no progress is shown.
			if (!TextUtils.isEmpty(location)) {
				dialog.application.getNetworkManager().updateLocation(location);
				dialog.application.getEventBus().post(ProgressController.showProgressEnabled());
			}
		} else {
			dialog.closeDialog();
		}
	}
}
