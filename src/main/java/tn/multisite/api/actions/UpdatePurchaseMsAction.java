/*
 * Sends a purchase's order id, data and signature to the order_update endpoint as a secure
 * request. The membership and the verify flag are not sent. They only travel with the action so
 * the caller can read them back when the response arrives.
 */
package tn.multisite.api.actions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.core.okhttp.EncodedParamValue;
import tn.multisite.api.data.Membership;
import tn.multisite.api.data.ResponseUpdatePurchase;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class UpdatePurchaseMsAction extends ServerMsAction<ServerMsResponse<ResponseUpdatePurchase>> {

    private final Membership membership;
    private final String orderId;
    private final String signature;
    private final String data;

    /**
     * False unless setIsNeedToVerify is called, and never part of the request.
     */
    private boolean isNeedToVerify;


    public UpdatePurchaseMsAction(String orderId, Membership membership, String data, String signature) {
        this.membership = membership;
        this.orderId = orderId;
        this.data = data;
        this.signature = signature;
    }

    @Override
    public String getUrl() {
        return "order_update";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> additionalParams, ServerMsSession perdParams) {
        // The order id is sent as is. Data and signature are URL-encoded as UTF-8 and wrapped in
        // EncodedParamValue.
        additionalParams.put("order_id", new SingleParamValue<>(orderId));
        try {
            // A null data or signature makes URLEncoder.encode throw a NullPointerException, which
            // the catch below does not handle.
            additionalParams.put("data", new EncodedParamValue<>(URLEncoder.encode(data, "UTF-8")));
            additionalParams.put("signature", new EncodedParamValue<>(URLEncoder.encode(signature, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSecure() {
        return true;
    }

    public Membership getMembership() {
        return membership;
    }

    public void setIsNeedToVerify(boolean isNeedToVerify){
        this.isNeedToVerify = isNeedToVerify;
    }

    public boolean isNeedToVerify() {
        return isNeedToVerify;
    }
}
