/*
 * Logs in through Facebook by sending the access token and the Facebook user id to login_fb; the
 * session argument is not read, and the response is typed as login data.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.LoginDataMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class FbLoginMsAction extends ServerMsAction<ServerMsResponse<LoginDataMs>> {

    private final String token;
    private final String faceBookUserId;

    public FbLoginMsAction(String token, String faceBookUserId) {
        this.token = token;
        this.faceBookUserId = faceBookUserId;
    }

    @Override
    public String getUrl() {
        return "login_fb";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession session) {
        params.put("token", new SingleParamValue<>(token));
        params.put("facebook_user_id", new SingleParamValue<>(faceBookUserId));
    }
}
