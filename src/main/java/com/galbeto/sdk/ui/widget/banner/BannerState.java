/*
 * Each banner state pairs the banner's text string resource with its background drawable, read
 * from the two fields.
 */
package com.galbeto.sdk.ui.widget.banner;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.StringResourceIds;

enum BannerState {
    MEMBERSHIP(StringResourceIds.banner_payment_like_or_not_membership, AppDrawables.bg_lon_banner_full),
    FEATURES(StringResourceIds.banner_payment_like_or_not_features, AppDrawables.bg_lon_banner_features);

    int backgroundResId;
    int textResId;

    /**
     * Text comes first here, the reverse of the field order above.
     */
    BannerState(int textResId, int backgroundResId) {
        this.textResId = textResId;
        this.backgroundResId = backgroundResId;
    }
}
