/*
 * Click handler for a banner view: it opens the parsed link through the remarketing manager, then
 * notifies the host's extra click listener when one is set.
 */
package com.galbeto.sdk.remarketing;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BannerImageView bannerImageView;
    final String url;

    BannerClickListener(BannerImageView bannerImageView, String url) {
        this.bannerImageView = bannerImageView;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        this.bannerImageView.app.getRemarketingManager().openUrl(url);
        if (this.bannerImageView.clickListener != null){
            this.bannerImageView.clickListener.onClick(v);
        }
    }
}
