/*
 * A dialog action that opens the system location settings from the activity held by the
 * DialogHelper.
 */
package com.galbeto.sdk.ui;

import android.content.Intent;
import android.provider.Settings;

import com.galbeto.sdk.ui.dialog.DialogAction;

/**
 * Confirming opens the device's location settings.
 */
class LocationSettingsContract extends DialogAction {
    final DialogHelper helper;

    LocationSettingsContract(DialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPositive() {
        // With no activity attached to the helper, confirming does nothing.
        if (helper.activity != null) {
            helper.activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }
}
