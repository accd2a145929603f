/*
 * Builds a secure POST to the same mobile payment endpoint for one purchase, sending its data and
 * signature with the type "google". The action also carries a GooglePurchaseOrder that the request
 * never sends; it is only stored and read through setOrder and getOrder.
 */
package tn.phoenix.api.actions.inappbilling;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.actions.ServerAction.RequestType;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.payment.GooglePurchaseOrder;

public class SendPurchaseOrderAction extends ServerAction<ServerResponse> {
    private String purchaseData;
    private String signatureData;
    /**
     * Not set by the constructor and not put into the request parameters; stays null until
     * setOrder is called.
     */
    private GooglePurchaseOrder order;

    public SendPurchaseOrderAction(String purchaseData, String signatureData) {
        this.purchaseData = purchaseData;
        this.signatureData = signatureData;
    }

    @Override
    public String getUrl() {
        return "/pay/mobile";
    }

    @Override
    public RequestType getType() {
        return RequestType.POST;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        super.onRequestCreate(params, session);

        // "google" with singular keys marks the one-purchase form; the list form uses
        // "google_repeats" with "data_list" and "signature_list".
        params.put("type", new SingleParamValue<>("google"));
        params.put("data", new SingleParamValue<>(purchaseData));
        params.put("signature", new SingleParamValue<>(signatureData));
    }

    public GooglePurchaseOrder getOrder() {
        return order;
    }

    public void setOrder(GooglePurchaseOrder order) {
        this.order = order;
    }

    @Override
    public boolean isSecure() {
        return true;
    }
}
