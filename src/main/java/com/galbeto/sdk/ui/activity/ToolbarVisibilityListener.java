/*
 * Animator listener that applies the final toolbar visibility only once a show or hide animation
 * has ended, so the toolbar keeps its current visibility while the animation plays.
 */
package com.galbeto.sdk.ui.activity;

import android.animation.Animator;
import android.view.View;

import com.galbeto.sdk.listener.AnimatorListenerBase;

class ToolbarVisibilityListener extends AnimatorListenerBase {
    final MainActivity activity;
    final boolean toolbarVisible;

    ToolbarVisibilityListener(MainActivity activity, boolean toolbarVisible) {
        this.activity = activity;
        this.toolbarVisible = toolbarVisible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // GONE rather than INVISIBLE, so a hidden toolbar takes no layout space.
        activity.toolbar.setVisibility(toolbarVisible ? View.VISIBLE : View.GONE);
    }
}
