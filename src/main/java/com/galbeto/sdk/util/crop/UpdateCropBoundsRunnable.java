package com.galbeto.sdk.util.crop;

/**
 * Adds the initial highlight and makes it the one whose rectangle is returned.
 */
class UpdateCropBoundsRunnable implements Runnable {

	final CropBoundsUpdater updater;

	UpdateCropBoundsRunnable(CropBoundsUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void run() {
		CropImageActivity activity = updater.activity;
		updater.updateCropBounds();
		HighlightView highlight = activity.cropView.getLastHighlightView();
		if (highlight != null) {
			highlight.setFocus(true);
			activity.highlightFinder = highlight;
		}
		activity.cropView.invalidate();
	}
}
