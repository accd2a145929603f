package com.galbeto.sdk.ui.dialog;

import android.view.View;

import com.galbeto.sdk.util.ImageCaptureHelper;

/**
 * Opens the gallery to pick the image (request code 1).
 */
class PickClickListener implements View.OnClickListener {

	final SelectImageDialog dialog;

	PickClickListener(SelectImageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ImageCaptureHelper.pickImage(dialog.getActivity());
	}
}
