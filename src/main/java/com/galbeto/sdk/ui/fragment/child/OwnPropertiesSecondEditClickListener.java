/*
 * Click handler that opens the location edit dialog through the application's dialog helper;
 * nothing else of the fragment is read or changed.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

class OwnPropertiesSecondEditClickListener implements View.OnClickListener {

    final OwnPropertiesFragment ownPropertiesFragment;

    OwnPropertiesSecondEditClickListener(OwnPropertiesFragment ownPropertiesFragment) {
        this.ownPropertiesFragment = ownPropertiesFragment;
    }

    /**
     * Opens the location edit dialog through the UI manager.
     */
    @Override
    public void onClick(View view) {
        ownPropertiesFragment.application.getDialogHelper().showEditLocationDialog();
    }
}
