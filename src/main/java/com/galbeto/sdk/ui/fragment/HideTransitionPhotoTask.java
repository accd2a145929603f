/*
 * Ends the photo transition: hides the temporary transition image and reveals the photo pager, the
 * reverse of ShowTransitionPhotoTask.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

class HideTransitionPhotoTask implements Runnable {

    final UserPhotoPagerFragment fragment;

    HideTransitionPhotoTask(UserPhotoPagerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.photoForTransition.setVisibility(View.GONE);
        fragment.photosView.setVisibility(View.VISIBLE);
    }
}
