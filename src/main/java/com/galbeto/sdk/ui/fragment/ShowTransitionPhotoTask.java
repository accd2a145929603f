/*
 * Starts the photo transition by hiding the photo pager and showing the single transition image;
 * HideTransitionPhotoTask restores the pager.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

class ShowTransitionPhotoTask implements Runnable {

    final UserPhotoPagerFragment fragment;

    ShowTransitionPhotoTask(UserPhotoPagerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.photosView.setVisibility(View.GONE);
        fragment.photoForTransition.setVisibility(View.VISIBLE);
    }
}
