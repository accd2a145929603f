/*
 * Click handler that asks the active user manager to open the SHOW_SEXY_PHOTOS banner; the clicked
 * view is ignored.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.manager.BannerType;

class UserPhotoShowSexyClickListener implements View.OnClickListener{

    final UserPhotoPagerFragment fragment;

    UserPhotoShowSexyClickListener(UserPhotoPagerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getApplication().getActiveUserManager().openBanner(BannerType.SHOW_SEXY_PHOTOS);
    }
}
