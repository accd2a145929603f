/*
 * Click handler that toggles visibility of the photo pager's controls; the clicked view is unused.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

class UserPhotoToggleControlsListener implements View.OnClickListener{

    final UserPhotoPagerFragment fragment;

    UserPhotoToggleControlsListener(UserPhotoPagerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleControlsVisibility();
    }
}
