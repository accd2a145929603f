package com.galbeto.sdk.listener;

import android.animation.Animator;

/**
 * Animator listener that does nothing; subclasses override only the callbacks they need.
 */
public abstract class AnimatorListenerBase implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
