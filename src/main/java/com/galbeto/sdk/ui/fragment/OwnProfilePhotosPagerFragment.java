package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.ViewIds;

/**
 * Pager variant; subclasses own the selected index, and the grid pulse is turned off.
 */
public abstract class OwnProfilePhotosPagerFragment extends OwnProfilePhotosFragment {

	protected final String PHOTOS_COUNT_FORMAT = "%s/%s";
	
	protected View.OnClickListener photoClickListener = new OwnPhotoClickListener(this);

	@Override
	protected void animateBottomMenu() {
		// animates only for grid
	}

	@Override
	protected void updatePhotos() {
		// Captured before super replaces the entries, because afterwards the old index may point
		// to a different photo.
		String currentSelectedPhotoId = getCurrentSelectedPhotoId();
		int currentSelectedPhotoIndex = getCurrentSelectedPhotoIndex();
		super.updatePhotos();
		if (currentSelectedPhotoId != null) {
			updateSelectedPhoto(currentSelectedPhotoId, currentSelectedPhotoIndex);
		}
	}

	protected String getCurrentSelectedPhotoId() {
		int currentSelectedPhotoIndex = getCurrentSelectedPhotoIndex();
		if (photoEntries != null && photoEntries.size() > currentSelectedPhotoIndex) {
			return photoEntries.get(currentSelectedPhotoIndex).getPhotoId();
		}
		return null;
	}

	protected void updateSelectedPhoto(String currentSelectedPhotoId, int currentSelectedPhotoIndex) {
		int selectedPhotoIndex = -1;
		for (int index = 0; index < photoEntries.size(); index++) {
			if (currentSelectedPhotoId.equals(photoEntries.get(index).getPhotoId())) {
				selectedPhotoIndex = index;
				break;
			}
		}
		int positionToSelect = -1;
		// The selected photo is gone. If the old index is at or past the end, the last photo is chosen;
		// otherwise the next one. For example, old index 2 with 4 photos left gives 3. Old index 4
		// with 4 left gives 3.
		if (selectedPhotoIndex == -1) {
			if (currentSelectedPhotoIndex >= photoEntries.size() - 1) {
				positionToSelect = photoEntries.size() - 1;
			} else {
				positionToSelect = currentSelectedPhotoIndex + 1;
			}
		} else {
			positionToSelect = selectedPhotoIndex;
		}
		setCurrentSelectedPhotoIndex(positionToSelect);
	}

	@Override
	protected void initEmptyView() {
		emptyView = getView().findViewById(ViewIds.own_photos_empty_view);
	}

	@Override
	protected void checkLogin() {
	}

	protected abstract int getCurrentSelectedPhotoIndex();

	protected abstract void setCurrentSelectedPhotoIndex(int index);
}
