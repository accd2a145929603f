package com.galbeto.sdk.ui.widget2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * An animation played on one view at a time. reset() starts it from the beginning (subclasses
 * build animatorSet there); finishAnimation lets the running animation end and then calls the
 * listener, at once when nothing runs.
 */
public class AnimatedView {

    protected View view;
    protected AnimatorSet animatorSet;

    public void attach(View view) {
        this.view = view;
    }

    public void reset() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public void finishAnimation(Animator.AnimatorListener listener) {
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.addListener(listener);
        } else {
            ValueAnimator done = ValueAnimator.ofFloat(0F, 1F);
            done.setDuration(0);
            done.addListener(listener);
            done.start();
        }
    }
}
