/*
 * Asks the network manager for a password reminder for the login stored in preferences, without
 * leaving the password step.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.view.View;

import com.galbeto.sdk.manager.AppPreferences;

class EnterPasswordAccountListener implements View.OnClickListener {
    final CSEnterPasswordFragment enterPasswordFragment;

    EnterPasswordAccountListener(CSEnterPasswordFragment csenterpasswordfragment) {
        enterPasswordFragment = csenterpasswordfragment;
    }

    @Override
    public void onClick(View v) {
        // The login comes from stored preferences, not from any field on screen.
        AppPreferences preferencesManager = enterPasswordFragment
                .getApplication().getPreferencesManager();
        enterPasswordFragment.getApplication().getNetworkManager()
                .requestPasswordReminder(preferencesManager.getLogin());
    }
}
