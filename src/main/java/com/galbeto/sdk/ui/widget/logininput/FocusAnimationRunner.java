/*
 * Runs one focus switch of LoginInputSwitcher. It narrows the input losing focus from maxWidth to
 * minWidth while widening the other from minWidth to maxWidth, both over the same duration. It is
 * posted to the switcher's message queue, and FocusAnimatorListener finishes the switch when the
 * set ends.
 */
package com.galbeto.sdk.ui.widget.logininput;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

class FocusAnimationRunner implements Runnable {
    final LoginInputSwitcher switcher;
    final View fromView;
    final View toView;
    final int duration;

    FocusAnimationRunner(LoginInputSwitcher switcher, View fromView, View toView, int duration) {
        this.switcher = switcher;
        this.fromView = fromView;
        this.toView = toView;
        this.duration = duration;
    }

    @Override
    public void run() {
        // The "width" property is animated through each view's setWidth. A duration of 0 jumps
        // straight to the end values.
        ObjectAnimator deactivateAnim = ObjectAnimator.ofInt(fromView, "width", switcher.maxWidth, switcher.minWidth);
        ObjectAnimator activateAnim = ObjectAnimator.ofInt(toView, "width", switcher.minWidth, switcher.maxWidth);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.addListener(new FocusAnimatorListener(this));
        animatorSet.playTogether(deactivateAnim, activateAnim);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
