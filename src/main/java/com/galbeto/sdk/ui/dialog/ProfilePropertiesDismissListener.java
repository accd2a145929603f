/*
 * Closes the profile properties dialog without recording a choice or sending the property
 * broadcast.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

class ProfilePropertiesDismissListener implements View.OnClickListener {

    final ProfilePropertiesDialog dialog;

    ProfilePropertiesDismissListener(ProfilePropertiesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
