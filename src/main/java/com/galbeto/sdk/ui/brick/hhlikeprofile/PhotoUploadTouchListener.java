/*
 * Hides the photo upload actions as soon as the user moves or scrolls on the profile's scroll
 * view.
 */
package com.galbeto.sdk.ui.brick.hhlikeprofile;

import android.view.MotionEvent;
import android.view.View;

class PhotoUploadTouchListener implements View.OnTouchListener {
    final OwnProfileFragmentHH fragment;

    PhotoUploadTouchListener(OwnProfileFragmentHH fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_SCROLL:
                fragment.hidePhotoUploadActions();
                // The listener removes itself, so the hide runs once per install. Returning false
                // leaves the touch for the scroll view to handle as usual.
                fragment.scrollView.setOnTouchListener(null);
                return false;
            default:
                return false;
        }
    }
}
