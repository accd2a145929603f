/*
 * Sends a wink to one user by sending the id as "oid" and a "type" fixed at 1 to send_wink.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class SendWinkMsAction extends ServerMsAction<ServerMsResponse> {
    private final String userId;

    public SendWinkMsAction(final String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "send_wink";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramsContainer, final ServerMsSession serverSession) {
        paramsContainer.put("oid", new SingleParamValue<>(this.userId));
        // Every wink from this action uses type 1, and no constructor argument or setter changes
        // it.
        paramsContainer.put("type", new SingleParamValue<>(1));
    }

    /**
     * Returns the id given to the constructor, unchanged.
     */
    public String getUserId() {
        return userId;
    }
}
