package com.galbeto.sdk.ui.dialog;

import com.galbeto.sdk.DatingApplication;

class FlirtbombPhotoUploadCallback extends DialogAction{

	final FlirtbombPhotoUploadDialog dialog;
	
	FlirtbombPhotoUploadCallback(FlirtbombPhotoUploadDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * The positive button ("upload photo") opens the photo upload, reached through the hosting
	 * activity's application.
	 */
	@Override
	public void onPositive() {
		((DatingApplication)dialog.getActivity().getApplication()).getFragmentMediator().showUploadPhotoDialog();
	}
}
