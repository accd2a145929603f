/*
 * Starts a purchase through order_init for a chosen membership, sending only its package id as
 * product_id. The request reports itself as secure, and the membership is kept so the response can
 * be matched back to it.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.Membership;
import tn.multisite.api.data.ResponseInitPurchase;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class InitPurchaseMsAction extends ServerMsAction<ServerMsResponse<ResponseInitPurchase>> {
    private Membership membership;

    public InitPurchaseMsAction(Membership membership) {
        this.membership = membership;
    }

    @Override
    public String getUrl() {
        return "order_init";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        // The membership is read only when the request is built, so a null membership fails here
        // rather than in the constructor.
        params.put("product_id", new SingleParamValue<>(membership.getPackageId()));
    }

    @Override
    public boolean isSecure() {
        return true;
    }

    public Membership getMembership() {
        return membership;
    }
}
