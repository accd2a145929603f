/*
 * Animator listener that finishes hiding a search payment banner. When the animation ends, the
 * banner view becomes invisible. The banner's hiding flag is cleared on both end and cancel.
 */
package com.galbeto.sdk.ui.widget.banner;

import android.animation.Animator;
import android.view.View;

import com.galbeto.sdk.listener.AnimatorListenerBase;

class SearchPaymentBannerAnimationListener extends AnimatorListenerBase {

    final SearchPaymentBanner banner;

    SearchPaymentBannerAnimationListener(SearchPaymentBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // INVISIBLE keeps the view's layout space reserved rather than collapsing it.
        banner.bannerView.setVisibility(View.INVISIBLE);
        banner.hiding = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        banner.hiding = false;
    }
}
