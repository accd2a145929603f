/*
 * Click listener for the search payment banner. It opens the banner action URL supplied by the
 * search manager, then records a payment-open tracking event labelled as coming from search.
 */
package com.galbeto.sdk.ui.widget.banner;

import android.view.View;

import com.galbeto.sdk.model.GATracking;

class SearchPaymentBannerClickListener implements View.OnClickListener {

    final SearchPaymentBanner banner;

    SearchPaymentBannerClickListener(SearchPaymentBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        banner.application.getActiveUserManager().openUrlPlain(banner.application.getSearchManager().getBannerAction());
        banner.application.getActiveUserManager().trackOpenPayment(GATracking.Label.PAYMENT_FROM_SEARCH);
    }
}
