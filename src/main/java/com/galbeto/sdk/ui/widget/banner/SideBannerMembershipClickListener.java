package com.galbeto.sdk.ui.widget.banner;

import android.view.View;

/**
 * A tap on the membership banner of the side menu opens the membership payment.
 */
class SideBannerMembershipClickListener implements View.OnClickListener {

    final SideBanner banner;

    SideBannerMembershipClickListener(SideBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        banner.onMembershipClicked();
    }
}
