/*
 * Sends purchase data and its signature to "verify_android_in_app_purchase" as two parameters, and
 * marks the request as secure.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class VerifyPurchaseMsAction extends ServerMsAction<ServerMsResponse> {
    private final String data;
    private final String signature;

    public VerifyPurchaseMsAction(String data, String signature) {
        this.data = data;
        this.signature = signature;
    }

    @Override
    public String getUrl() {
        return "verify_android_in_app_purchase";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        // Nothing here checks for null, so both arguments reach the parameter map exactly as the
        // caller passed them.
        params.put("data", new SingleParamValue<>(data));
        params.put("signature", new SingleParamValue<>(signature));
    }

    @Override
    public boolean isSecure() {
        return true;
    }
}
