/*
 * Sends a preset ice breaker to one user, with the target's id as "target_oid" and the ice
 * breaker's id as "message_id".
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.IcebreakerMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class SendIceBreakerMsAction extends ServerMsAction<ServerMsResponse> {
    private String userId;
    /**
     * Not final and never replaced after construction; it must be non-null by the time the request
     * is built.
     */
    private IcebreakerMs icebreaker;

    public SendIceBreakerMsAction(String userId, IcebreakerMs icebreaker) {
        this.userId = userId;
        this.icebreaker = icebreaker;
    }

    @Override
    public String getUrl() {
        return "send_ice_breaker";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramsContainer, final ServerMsSession serverSession) {
        paramsContainer.put("target_oid", new SingleParamValue<>(userId));
        // Only getId() of the IcebreakerMs is sent, so the server receives a reference to the ice
        // breaker and no other field of the object.
        paramsContainer.put("message_id", new SingleParamValue<>(icebreaker.getId()));
    }
}
