/*
 * On click, moves two-step registration to the second step only when the fragment reports its data
 * valid. The fragment's withAnimation flag decides whether the move is animated.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

class NextStepClickListener implements View.OnClickListener {

    final TwoStepRegistrationFragment fragment;

    NextStepClickListener(TwoStepRegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isDataValid()) {
            fragment.showRegistrationStep(RegistrationStep.SECOND, fragment.withAnimation);
        }
    }

}
