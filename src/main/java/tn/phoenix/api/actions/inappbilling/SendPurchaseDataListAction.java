/*
 * Builds a secure POST to the mobile payment endpoint that submits several purchases in one
 * request, each side passed as one string, tagged with the type "google_repeats". The base class
 * adds its own parameters first, then the three values here go into the same map.
 */
package tn.phoenix.api.actions.inappbilling;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.actions.ServerAction.RequestType;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;

public class SendPurchaseDataListAction extends ServerAction<ServerResponse> {
    /**
     * Each list is sent as one string value; this class neither splits nor checks its format.
     */
    private String dataList;
    private String signatureList;

    public SendPurchaseDataListAction(String dataList, String signatureList) {
        this.dataList = dataList;
        this.signatureList = signatureList;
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
        // Runs first, so a base parameter using one of the keys below would be replaced by the
        // value put here.
        super.onRequestCreate(params, session);

        params.put("type", new SingleParamValue<>("google_repeats"));
        params.put("data_list", new SingleParamValue<>(dataList));
        params.put("signature_list", new SingleParamValue<>(signatureList));
    }

    @Override
    public boolean isSecure() {
        return true;
    }
}
