/*
 * Hides parts of a photo pager fragment while a transition runs: the photos view hides when the
 * transition starts.
 */
package com.galbeto.sdk.ui;

import android.transition.Transition;

import com.galbeto.sdk.listener.TransitionListenerBase;
import com.galbeto.sdk.ui.fragment.UserPhotoPagerFragment;

class PhotoTransitionListener extends TransitionListenerBase {
    final FragmentMediator mediator;
    final UserPhotoPagerFragment fragment;

    PhotoTransitionListener(FragmentMediator mediator, UserPhotoPagerFragment fragment) {
        this.mediator = mediator;
        this.fragment = fragment;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        fragment.hidePhotosView();
    }

    /**
     * At the end of the transition, the photo kept for the transition is hidden as well.
     */
    @Override
    public void onTransitionEnd(Transition transition) {
        fragment.hidePhotoForTransition();
    }
}
