/*
 * Dialog action whose positive button asks the system for WRITE_EXTERNAL_STORAGE for the held
 * activity, using request code 133 in its permission result callback.
 */
package com.galbeto.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import com.galbeto.sdk.ui.dialog.DialogAction;

final class StoragePermissionAction extends DialogAction {
    final Activity activity;

    StoragePermissionAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 133);
    }
}
