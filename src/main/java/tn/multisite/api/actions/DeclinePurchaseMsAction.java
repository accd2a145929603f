/*
 * Declines a pending order by id with a free-text reason through order_decline. The request
 * reports itself as secure, and its response reuses the same type that order init returns.
 */
package tn.multisite.api.actions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.core.okhttp.EncodedParamValue;
import tn.multisite.api.data.ResponseInitPurchase;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class DeclinePurchaseMsAction extends ServerMsAction<ServerMsResponse<ResponseInitPurchase>> {
    private final String orderId;
    private final String declineReason;

    public DeclinePurchaseMsAction(String orderId, String declineReason) {
        this.orderId = orderId;
        this.declineReason = declineReason;
    }

    @Override
    public String getUrl() {
        return "order_decline";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("order_id", new SingleParamValue<>(orderId));
        // Only the reason is URL-encoded and wrapped in EncodedParamValue; the order id goes in
        // plain, e.g. "wrong item" becomes "wrong+item". Java requires every platform to support
        // UTF-8, so the catch should not run, but if it did, decline_reason would be left out.
        try {
            params.put("decline_reason",
                    new EncodedParamValue<>(URLEncoder.encode(declineReason, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSecure() {
        return true;
    }
}
