/*
 * Upgrade button listener that opens the who-liked-me payment banner and records the payment open
 * for tracking.
 */
package com.galbeto.sdk.ui.widget.banner;

import android.view.View;

import com.galbeto.sdk.manager.BannerType;
import com.galbeto.sdk.model.GATracking;

class WhoLikedMeBannerClickListener implements View.OnClickListener {

    final WhoLikedMeBanner banner;

    WhoLikedMeBannerClickListener(WhoLikedMeBanner banner) {
        this.banner = banner;

    }

    @Override
    public void onClick(View view) {
        // Rechecking shouldShow means a user who became paid while the banner stayed visible gets
        // no payment screen.
        if (banner.shouldShow()) {
            banner.application.getActiveUserManager().openBanner(BannerType.WHO_LIKED_ME);
            banner.application.getActiveUserManager().trackOpenPayment(GATracking.Label.PAYMENT_FROM_WHO_LIKED_ME);
        }
    }
}
