/*
 * Removes one user from the friend list by sending the id as "oid" to remove_friend; the response
 * is read as a RemovedFriendMs.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.RemovedFriendMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class RemoveFriendMsAction extends ServerMsAction<ServerMsResponse<RemovedFriendMs>> {
    private final String userId;

    /**
     * The id is stored without checks, and a null id is sent as given.
     */
    public RemoveFriendMsAction(final String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "remove_friend";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramsContainer, final ServerMsSession serverSession) {
        paramsContainer.put("oid", new SingleParamValue<>(this.userId));
    }

    /**
     * Returns the id given to the constructor, unchanged.
     */
    public String getUserId() {
        return userId;
    }
}
