/*
 * Builds a block_user request for one user id, sent under block_user_oid. The response is the raw
 * ServerMsResponse type with no typed payload, so callers only learn whether the call went
 * through.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class BlockUserMsAction extends ServerMsAction<ServerMsResponse> {

    private final String userId;

    public BlockUserMsAction(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "block_user";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("block_user_oid", new SingleParamValue<>(userId));
    }

    public String getUserId() {
        return userId;
    }
}
