/*
 * Confirms the screen-name dialog when its data validates. Otherwise it shows the dialog a
 * localized prompt asking for a screen name and leaves the dialog open.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

import com.galbeto.sdk.StringResourceIds;

class FunnelScreennameClickListener implements View.OnClickListener {

	final FunnelScreennameDialog dialog;
	
	FunnelScreennameClickListener(FunnelScreennameDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (dialog.isDataValid()) {
			dialog.requestConfirm();
		} else {
			dialog.showMessage(dialog.getResources().getString(StringResourceIds.notification_please_enter_screenname));
		}
	}
}
