/*
 * Posted after the hide animation so the menu turns GONE, and isShowing turns false, only once the
 * animation has finished.
 */
package com.galbeto.sdk.ui.brick.bnlikeprofile;

import android.view.View;

class HideMenuRunnable implements Runnable {
    final UploadPhotoMenuBN menu;

    HideMenuRunnable(UploadPhotoMenuBN menu) {

        this.menu = menu;
    }

    @Override
    public void run() {
        menu.setVisibility(View.GONE);
    }
}
