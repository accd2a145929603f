/*
 * Shows a no-title dialog with two buttons for getting an image, then turns the matching activity
 * result into a Uri for the registered listener. Both buttons get click listeners built with this
 * fragment. A result for request code 1 either delivers a Uri and closes the dialog, or reports a
 * cancel. A listener must be set with setSelectImageListener before the result arrives, or the
 * result is dropped.
 */
package com.galbeto.sdk.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StyleIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.util.ViewUtils;
import com.galbeto.sdk.util.ImageCaptureHelper;

public class SelectImageDialog extends DialogFragment {
	private SelectImageListener selectImageListener;

	private Button captureButton;
	private Button pickButton;

	public static SelectImageDialog newInstance() {
		return new SelectImageDialog();
	}

	public void setSelectImageListener(SelectImageListener selectImageListener) {
		this.selectImageListener = selectImageListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style is set in onCreate because DialogFragment reads it later, when it builds the
		// dialog.
		setStyle(STYLE_NO_TITLE, StyleIds.Dialog_Default);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.dialog_photo_upload, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		captureButton = (Button) view.findViewById(ViewIds.photo_upload_capture);
		captureButton.setOnClickListener(new CaptureClickListener(this));
		pickButton = (Button) view.findViewById(ViewIds.photo_upload_pick);
		pickButton.setOnClickListener(new PickClickListener(this));
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		// Runs after super.onActivityCreated, which attaches the inflated view to the dialog, so
		// the window helper works on a dialog that is already set up.
		ViewUtils.setupDialogWindow(getDialog());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				Uri imageUri = null;
				if (data != null) {
					imageUri = data.getData();
				}
				// A result without a data Uri falls back to the photo Uri kept by ImageCaptureHelper.
				if (imageUri == null) {
					imageUri = ImageCaptureHelper.takePendingCaptureUri();
				}
				// With no Uri from either source, nothing is reported and the dialog stays open.
				if ((imageUri != null) && (selectImageListener != null)) {
					selectImageListener.onImageSelected(imageUri);
					// After the listener call, dismiss is only called while the fragment is still
					// attached.
					if (isAdded()) {
						dismiss();
					}
				}
			} else {
				// Any result code other than RESULT_OK counts as a cancel. The dialog is not
				// dismissed in that case.
				if (selectImageListener != null) {
					selectImageListener.onSelectionCancelled();
				}
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
