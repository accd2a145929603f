package com.galbeto.sdk.ui.fragment;

import android.animation.Animator;
import android.view.View;

import com.galbeto.sdk.listener.AnimatorListenerBase;

class PaymentBannerAnimationListener extends AnimatorListenerBase {
    final LikeOrNotFragment fragment;

    PaymentBannerAnimationListener(LikeOrNotFragment fragment) {
        this.fragment = fragment;

    }

    /**
     * Runs when the banner animation ends. It shows the count view, hides the banner, then resets
     * the banner's view.
     */
    public void onAnimationEnd(Animator animation) {
        fragment.countView.setVisibility(View.VISIBLE);
        fragment.paymentBanner.hide();
        fragment
                .resetViewAfterAnimation(fragment.paymentBanner);
    }
}
