/*
 * Click listener for the looking-for banner that opens the banner's text as a URL through the
 * active user manager.
 */
package com.galbeto.sdk.ui.widget.banner;

import android.text.TextUtils;
import android.view.View;

import com.galbeto.sdk.DatingApplication;

class LookingForBannerClickListener implements View.OnClickListener {

    final LookingForBanner banner;

    LookingForBannerClickListener(LookingForBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        final DatingApplication app = (DatingApplication) banner.getContext().getApplicationContext();
        // Null or empty text means there is nothing to open, so the tap is ignored.
        if (!TextUtils.isEmpty(banner.text)) {
            app.getActiveUserManager().openUrlPlain(banner.text);
        }
    }
}
