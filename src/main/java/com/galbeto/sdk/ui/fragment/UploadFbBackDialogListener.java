/*
 * Dialog action that, on a positive answer, leaves the Facebook upload screen through the
 * activity's back handling.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.ui.dialog.DialogAction;

class UploadFbBackDialogListener extends DialogAction{

    final UploadPhotoFromFbFragment fragment;

    UploadFbBackDialogListener(UploadPhotoFromFbFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.activity.onBackPressed();
    }
}
