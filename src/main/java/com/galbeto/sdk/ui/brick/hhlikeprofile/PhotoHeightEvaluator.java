/*
 * Interpolates an integer height for an animator and writes each interpolated value into the given
 * view's layout height, so running the animation resizes the view frame by frame.
 */
package com.galbeto.sdk.ui.brick.hhlikeprofile;

import android.animation.IntEvaluator;
import android.view.View;
import android.view.ViewGroup;

class PhotoHeightEvaluator extends IntEvaluator {
    final UserProfileFragmentHH fragment;
    private View view;

    public PhotoHeightEvaluator(UserProfileFragmentHH fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        // Example: start 0, end 200 and fraction 0.5 give 100, which becomes the view height.
        int max = super.evaluate(fraction, startValue, endValue);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = max;
        view.setLayoutParams(params);
        return max;
    }
}
