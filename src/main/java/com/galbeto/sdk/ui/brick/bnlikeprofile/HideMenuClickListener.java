/*
 * Closes the upload menu when the menu's backdrop or its close button is tapped.
 */
package com.galbeto.sdk.ui.brick.bnlikeprofile;

import android.view.View;

class HideMenuClickListener implements View.OnClickListener {
    final UploadPhotoMenuBN menu;

    HideMenuClickListener(UploadPhotoMenuBN menu) {

        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.hide();
    }
}
