package com.galbeto.sdk.util.crop;

/**
 * The crop screen's background job: places the initial highlight on the UI thread.
 */
class CropRunnable implements Runnable {

	final CropImageActivity activity;

	CropRunnable(CropImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new CropBoundsUpdater(activity).postUpdate();
	}
}
