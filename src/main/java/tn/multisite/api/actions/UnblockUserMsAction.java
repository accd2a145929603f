/*
 * Asks the unblock_user endpoint to unblock the user with the given id. getUserId lets the caller
 * see which user the answer concerns.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UnblockedUserMs;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class UnblockUserMsAction extends ServerMsAction<ServerMsResponse<UnblockedUserMs>> {

    private final String userId;

    public UnblockUserMsAction(String userId) {
        this.userId = userId;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> additionalParams, ServerMsSession perdParams) {
        // The user id goes out under unblock_user_oid, as given.
        additionalParams.put("unblock_user_oid", new SingleParamValue<>(userId));
    }

    @Override
    public String getUrl() {
        return "unblock_user";
    }

    public String getUserId() {
        return userId;
    }
}
