/*
 * Requests the photo list of one user, sending the id as oid to get_photos; the response is typed
 * as a list of user photos.
 */
package tn.multisite.api.actions;

import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserPhotoMs;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class GetUserPhotosMsAction extends ServerMsAction<ServerMsResponse<List<UserPhotoMs>>> {
    private final String userId;

    public GetUserPhotosMsAction(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "get_photos";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("oid", new SingleParamValue<>(userId));
    }

    public String getUserId() {
        return userId;
    }
}
