/*
 * Starts an SMS chat with another user through a GET request whose only parameter is the target
 * user id.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;

public class StartSmsChatAction extends ServerAction<ServerResponse> {

    private String userId;

    public StartSmsChatAction(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "/smsChat/startSmsChat";
    }

    @Override
    public ServerAction.RequestType getType() {
        return ServerAction.RequestType.GET;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // The base implementation adds nothing, so the only parameter is the bracketed target id
        // below.
        super.onRequestCreate(params, session);
        // Sent as a bracketed form-style key even though the request is a GET, for example
        // startSmsChat[toUserId]=42.
        params.put("startSmsChat[toUserId]", new SingleParamValue<>(userId));
    }
}
