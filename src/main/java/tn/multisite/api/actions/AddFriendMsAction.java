/*
 * Builds an add_friend request for a single user. The id given to the constructor is sent
 * unchanged as the oid parameter, and the response is typed to carry the added friend data.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.AddedFriendMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class AddFriendMsAction extends ServerMsAction<ServerMsResponse<AddedFriendMs>> {
    private final String userId;

    public AddFriendMsAction(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "add_friend";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("oid", new SingleParamValue<>(userId));
    }

    public String getUserId() {
        return userId;
    }
}
