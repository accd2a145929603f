/*
 * Click handler that opens the description edit dialog through the application's dialog helper;
 * the fragment is used only to reach the application.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

class OwnPropertiesEditClickListener implements View.OnClickListener {

    final OwnPropertiesFragment ownPropertiesFragment;

    OwnPropertiesEditClickListener(OwnPropertiesFragment ownPropertiesFragment) {
        this.ownPropertiesFragment = ownPropertiesFragment;
    }

    /**
     * Opens the description edit dialog through the UI manager.
     */
    @Override
    public void onClick(View view) {
        ownPropertiesFragment.application.getDialogHelper().showEditDescriptionDialog();
    }
}
