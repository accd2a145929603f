/*
 * Reports a push notification click. The request sends the push's tracking code plus an auth token
 * and an access token, all passed to the constructor.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;

public class TrackPushClickAction extends ServerAction<ServerResponse> {

    private String pushTc;
    private String authToken;
    private String accessToken;

    public TrackPushClickAction(String pushTc, String authToken, String accessToken) {
        this.pushTc = pushTc;
        this.authToken = authToken;
        this.accessToken = accessToken;
    }

    @Override
    public String getUrl() {
        return "/pushNotification/trackClick";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // The tokens come from the constructor, not from the session argument, which this method
        // does not read.
        params.put("authToken", new SingleParamValue<>(authToken));
        params.put("accessToken", new SingleParamValue<>(accessToken));
        // The tracking code is sent under the short key "tc".
        params.put("tc", new SingleParamValue<>(pushTc));
    }

    @Override
    public ServerAction.RequestType getType() {
        return ServerAction.RequestType.POST;
    }
}
