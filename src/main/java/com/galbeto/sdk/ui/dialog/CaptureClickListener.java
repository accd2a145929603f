package com.galbeto.sdk.ui.dialog;

import android.view.View;

import com.galbeto.sdk.util.ImageCaptureHelper;

/**
 * Starts the camera to take the image (request code 1).
 */
class CaptureClickListener implements View.OnClickListener {

	final SelectImageDialog dialog;

	CaptureClickListener(SelectImageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ImageCaptureHelper.startImageCapture(dialog.getActivity());
	}
}
