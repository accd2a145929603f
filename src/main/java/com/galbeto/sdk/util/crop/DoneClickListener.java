/*
 * Forwards done-button clicks to the crop activity, which decides whether a result can be
 * returned.
 */
package com.galbeto.sdk.util.crop;

import android.view.View;

class DoneClickListener implements View.OnClickListener {

	final CropImageActivity activity;

	DoneClickListener(CropImageActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.onDoneClicked();
	}
}
