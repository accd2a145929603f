package com.galbeto.sdk.ui.fragment;

import android.view.View;

class UserPhotoActionClickListener implements View.OnClickListener{

    final UserPhotoPagerFragment fragment;

    UserPhotoActionClickListener(UserPhotoPagerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The banner's add-photo button opens the own photo upload; the view is unused.
        fragment.getApplication().getFragmentMediator().showUploadPhotoDialog();
    }
}
