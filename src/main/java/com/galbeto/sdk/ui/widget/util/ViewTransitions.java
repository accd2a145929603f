package com.galbeto.sdk.ui.widget.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animated swaps between two views that take the same place.
 */
public class ViewTransitions {

    private static final long DURATION = 300;

    private ViewTransitions() {
    }

    /**
     * Hides oldView and shows newView in its place, growing or shrinking newView from the old
     * height to its own, after which it wraps its content again.
     */
    public static void transitionHeightAndSwap(View oldView, final View newView, int oldHeight, int newHeight) {
        oldView.setVisibility(View.GONE);
        final ViewGroup.LayoutParams params = newView.getLayoutParams();
        params.height = oldHeight;
        newView.setLayoutParams(params);
        newView.setVisibility(View.VISIBLE);

        ValueAnimator animator = ValueAnimator.ofInt(oldHeight, newHeight);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (Integer) animation.getAnimatedValue();
                newView.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                newView.setLayoutParams(params);
            }
        });
        animator.start();
    }
}
