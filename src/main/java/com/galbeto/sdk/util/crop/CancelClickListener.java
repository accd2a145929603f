/*
 * Handles the crop screen's cancel button by reporting RESULT_CANCELED to the caller and closing
 * the activity.
 */
package com.galbeto.sdk.util.crop;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final CropImageActivity activity;

	CancelClickListener(CropImageActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
