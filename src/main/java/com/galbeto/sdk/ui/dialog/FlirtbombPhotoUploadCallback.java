package com.galbeto.sdk.ui.dialog;

import com.galbeto.sdk.DatingApplication;

class FlirtbombPhotoUploadCallback extends DialogAction{

	final FlirtbombPhotoUploadDialog dialog;
	
	FlirtbombPhotoUploadCallback(FlirtbombPhotoUploadDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Resetting only clears the fragment mediator's active flag, reached through the hosting
	 * activity's application.
	 */
	@Override
	public void resetUploadState() {
		((DatingApplication)dialog.getActivity().getApplication()).getFragmentMediator().setActive(false);
	}
}
