/*
 * Rate-app button actions. The negative button only logs a click with the origin's cancel label.
 * The positive button opens the market page, posts RateTheAppEvent, and logs the ok label.
 */
package com.galbeto.sdk.ui.dialog;

import com.galbeto.sdk.event.RateTheAppEvent;
import com.galbeto.sdk.model.GATracking;

class ReviewRateAppContract extends DialogAction {

    final ReviewDialog dialog;

    ReviewRateAppContract(ReviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNegative() {
        // fromType must already be set; ReviewDialog.onCreate sets it before this contract is
        // created.
        dialog.application.getTrackingManager().trackEvent(GATracking.Category.RATE_APP, GATracking.Action.CLICK, dialog.fromType.cancelLabel);
    }

    @Override
    public void onPositive() {
        dialog.application.getFragmentMediator().openMarketPage();
        dialog.application.getEventBus().post(new RateTheAppEvent());
        dialog.application.getTrackingManager().trackEvent(GATracking.Category.RATE_APP, GATracking.Action.CLICK, dialog.fromType.okLabel);
    }
}
