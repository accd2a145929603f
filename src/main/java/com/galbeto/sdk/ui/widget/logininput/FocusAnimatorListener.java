/*
 * Completes a focus switch once its width animation ends. It updates text colors, records the new
 * focused input and marks a transition done so that later switches animate. When the phone input
 * becomes active, it also applies pending text.
 */
package com.galbeto.sdk.ui.widget.logininput;

import android.animation.Animator;
import android.widget.EditText;

import com.galbeto.sdk.listener.AnimatorListenerBase;

class FocusAnimatorListener extends AnimatorListenerBase {
    final FocusAnimationRunner animation;

    FocusAnimatorListener(FocusAnimationRunner runner) {
        animation = runner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // this.animation is the FocusAnimationRunner; the parameter of the same name is the
        // finished Animator and is not used.
        this.animation.switcher.updateTextColors((EditText) this.animation.fromView, (EditText) this.animation.toView);
        this.animation.switcher.focusedInput = (EditText) this.animation.toView;

        this.animation.switcher.transitionDone = true;
        if (this.animation.toView.equals(this.animation.switcher.phoneInput)) {
            this.animation.switcher.applyPendingText();
        }
    }
}
