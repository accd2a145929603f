/*
 * Captures the generic type List<Object> for Gson, which BillingManager.parsePurchaseList uses to
 * parse purchase details.
 */
package com.galbeto.sdk.manager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PurchaseListTypeToken extends TypeToken<List<Object>> {
    final BillingManager billingManager;

    PurchaseListTypeToken(BillingManager billingManager) {
        super();

        this.billingManager = billingManager;
    }
}
