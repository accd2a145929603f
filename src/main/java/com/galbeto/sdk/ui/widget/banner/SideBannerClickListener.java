/*
 * Click listener that forwards any tap to the side banner's onFeaturesClicked handler.
 */
package com.galbeto.sdk.ui.widget.banner;

import android.view.View;

class SideBannerClickListener implements View.OnClickListener {

    final SideBanner banner;

    SideBannerClickListener(SideBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        banner.onFeaturesClicked();
    }
}
