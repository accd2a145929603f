package com.galbeto.sdk.ui.fragment;

import android.view.View;

class UserPhotoActionClickListener implements View.OnClickListener{

    final UserPhotoPagerFragment fragment;

    UserPhotoActionClickListener(UserPhotoPagerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The photo action manager decides which action runs; the view is unused.
        fragment.getApplication().getPhotoActionManager().performPhotoAction();
    }
}
