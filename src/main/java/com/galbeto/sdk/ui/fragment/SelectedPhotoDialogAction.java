/*
 * Positive answer to the photo dialog. It shows action bar progress and asks the network manager
 * to remove the user's photo at the last selected position.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.ui.dialog.DialogAction;

class SelectedPhotoDialogAction extends DialogAction {
    final OwnPhotosPagerFragment fragment;

    SelectedPhotoDialogAction(OwnPhotosPagerFragment fragment) {
        this.fragment = fragment;

    }

    public void onPositive() {
        fragment.showActionBarProgress(true);
        // A position at or past the photo count sends no request.
        if (fragment.getUser().getPhotos().size() > fragment.lastSelectedPosition) {
            fragment.getApplication().getNetworkManager()
                    .removePhoto(fragment.getUser().getPhotos()
                            .get(fragment.lastSelectedPosition));
        }
    }
}
