/*
 * Checks and requests storage, accounts and location permissions. Storage and accounts requests
 * first show an explanation dialog from the application's dialog helper. Only that dialog's
 * positive button triggers the system request, with codes 133 and 134. Location is requested
 * directly with a code the caller supplies.
 */
package com.galbeto.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.galbeto.sdk.DatingApplication;

public class PermissionHelper {

    public static boolean hasStoragePermission(Activity activity) {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The cast assumes the activity's application is a DatingApplication; the same holds for the
     * accounts request.
     */
    public static void requestStoragePermission(Activity activity) {
        ((DatingApplication) activity.getApplication()).getDialogHelper().showStoragePermissionDialog(new StoragePermissionAction(activity));
    }

    public static boolean hasAccountsPermission(Activity activity) {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestAccountsPermission(Activity activity) {
        ((DatingApplication) activity.getApplication()).getDialogHelper().showAccountsPermissionDialog(new AccountsPermissionAction(activity));
    }

    public static boolean hasLocationPermission(Activity activity) {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer arrives in the activity's onRequestPermissionsResult with the given request code.
     */
    public static void requestLocationPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
    }
}
