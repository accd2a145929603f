/*
 * Upload button handler: hands the selected photos to the Facebook manager and pops this screen
 * off the back stack, or shows a short toast asking the user to choose photos when none are
 * selected.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.galbeto.sdk.StringResourceIds;

class UploadFbSubmitClickListener implements View.OnClickListener {

    final UploadPhotoFromFbFragment fragment;

    UploadFbSubmitClickListener(UploadPhotoFromFbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.selectedPhotosList.isEmpty()) {
            fragment.facebookManager
                    .uploadPhotos(fragment.selectedPhotosList);
            // The back stack is popped as soon as the upload call returns.
            fragment.activity.getSupportFragmentManager()
                    .popBackStack();
        } else {
            Toast.makeText(fragment.getActivity(),
                    fragment.getString(StringResourceIds.fb_choose_photos),
                    Toast.LENGTH_SHORT).show();
        }

    }
}
