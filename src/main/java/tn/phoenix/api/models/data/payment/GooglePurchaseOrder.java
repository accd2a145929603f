/*
 * Mirrors the fields of a Google Play purchase record for Gson mapping. Only the product ID has an
 * accessor in this class.
 */
package tn.phoenix.api.models.data.payment;

import com.google.gson.annotations.Expose;

public class GooglePurchaseOrder {

    @Expose
    private String orderId;
    @Expose
    private String packageName;
    @Expose
    private String productId;
    @Expose
    private long purchaseTime;
    @Expose
    private int purchaseState;
    @Expose
    private String developerPayload;
    @Expose
    private String purchaseToken;

    public String getProductId() {
        return productId;
    }
}
