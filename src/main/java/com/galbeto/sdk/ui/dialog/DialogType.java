/*
 * Lists the places a rate-the-app prompt can come from, each with the tracking labels logged when
 * the user accepts or declines.
 */
package com.galbeto.sdk.ui.dialog;

import com.galbeto.sdk.model.GATracking;

public enum DialogType {

    /**
     * ReviewDialog rebuilds the type from its ordinal, so reordering these constants changes which
     * type stored arguments name.
     */
    LOGIN(GATracking.Label.RATE_APP_LOGIN_OK, GATracking.Label.RATE_APP_LOGIN_CANCEL),
    AFTER_PAYMENT(GATracking.Label.RATE_APP_AFTER_PAYMENT_OK, GATracking.Label.RATE_APP_AFTER_PAYMENT_CANCEL),
    AFTER_MESSAGE(GATracking.Label.RATE_APP_MESSAGE_OK, GATracking.Label.RATE_APP_MESSAGE_CANCEL);

    GATracking.Label okLabel, cancelLabel;

    DialogType(GATracking.Label okLabel, GATracking.Label cancelLabel) {
        this.okLabel = okLabel;
        this.cancelLabel = cancelLabel;
    }
}
