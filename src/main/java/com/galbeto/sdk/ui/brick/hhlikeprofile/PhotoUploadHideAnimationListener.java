/*
 * Hides the photo upload area once its hide animation ends. Setting GONE only at the end lets the
 * animation play fully before the view leaves the layout.
 */
package com.galbeto.sdk.ui.brick.hhlikeprofile;

import android.view.View;
import android.view.animation.Animation;

import com.galbeto.sdk.listener.AnimationAdapter;

class PhotoUploadHideAnimationListener extends AnimationAdapter {

    final OwnProfileFragmentHH fragment;

    PhotoUploadHideAnimationListener(OwnProfileFragmentHH fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.photoUploadRoot.setVisibility(View.GONE);
    }
}
