/*
 * One-shot global layout listener for two-step registration. Once the fragment's view is laid out,
 * it records the heights of both step containers and unregisters itself. It then shows the current
 * step without animation.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.ViewTreeObserver;

import com.galbeto.sdk.util.ViewUtils;

class TwoStepLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TwoStepRegistrationFragment fragment;

    TwoStepLayoutListener(TwoStepRegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Layout passes with no view are ignored and leave the listener registered for a later
        // pass.
        if (fragment.getView() != null) {
            fragment.firstContainerHeight = fragment.firstStepContainer.getHeight();
            fragment.secondContainerHeight = fragment.secondStepContainer.getHeight();
            ViewUtils.removeOnGlobalLayoutListener(fragment.getView(), this);

            fragment.showRegistrationStep(fragment.currentStep, false);
        }
    }

}
