/*
 * On confirm, shows progress and calls the network manager's takeOffMailHideProfile with both
 * flags false and the password kept in the flow's shared config.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.view.View;

class ShowProfileConfirmListener implements View.OnClickListener {
    final CSShowProfileFragment showProfileFragment;

    ShowProfileConfirmListener(CSShowProfileFragment csshowprofilefragment) {
        showProfileFragment = csshowprofilefragment;
    }

    @Override
    public void onClick(View v) {
        showProfileFragment.showProgress();
        showProfileFragment
                .getApplication()
                .getNetworkManager()
                .takeOffMailHideProfile(
                        false,
                        false,
                        showProfileFragment.getConfig().getPassword()
                );
    }
}
