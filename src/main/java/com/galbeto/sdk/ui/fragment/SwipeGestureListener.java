package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.listener.SwipeDetectListener;

/**
 * Swiping up over the photo opens the comments, swiping down closes them.
 */
class SwipeGestureListener implements SwipeDetectListener {

    final FeedPhotoFragment fragment;

    SwipeGestureListener(FeedPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwipeUp() {
        fragment.showCommentsFragment();
    }

    @Override
    public void onSwipeDown() {
        fragment.hideCommentsFragment();
    }
}
