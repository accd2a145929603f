/*
 * Toggles the main menu on a menu button click, but only while the network manager reports a
 * logged-in user.
 */
package com.galbeto.sdk.ui.activity;

import android.view.View;

class MenuClickListener implements View.OnClickListener {

    final MainActivity activity;

    MenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.application.getNetworkManager().isLoggedIn()) {
            activity.mainMenuManager.onToggleMenu();
        }
    }
}
