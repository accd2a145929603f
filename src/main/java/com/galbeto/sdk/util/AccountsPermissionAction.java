/*
 * Dialog action whose positive button asks the system for GET_ACCOUNTS for the held activity,
 * using request code 134 in that activity's permission result callback.
 */
package com.galbeto.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import com.galbeto.sdk.ui.dialog.DialogAction;

final class AccountsPermissionAction extends DialogAction {
    final Activity activity;

    AccountsPermissionAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.GET_ACCOUNTS}, 134);
    }
}
