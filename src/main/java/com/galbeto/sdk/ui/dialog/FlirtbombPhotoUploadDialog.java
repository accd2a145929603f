/*
 * Presets a DefaultDialog that asks for a photo upload, with Negative and Positive buttons whose
 * clicks go to a FlirtbombPhotoUploadCallback holding this dialog.
 */
package com.galbeto.sdk.ui.dialog;

import android.os.Bundle;

import com.galbeto.sdk.StringResourceIds;

public class FlirtbombPhotoUploadDialog extends DefaultDialog {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPositiveButtonText(getString(StringResourceIds.upload_photo));
        setMessage(getString(StringResourceIds.photo_upload_motivation_flirtbomb));
        setButtons(DialogButton.NEGATIVE, DialogButton.POSITIVE);
        setContract(new FlirtbombPhotoUploadCallback(this));
    }
}
