/*
 * Sends an update_profile request that changes only the screen name, sent as given under the
 * screenname key. The response is typed to carry the updated user, and the getter exposes the
 * requested name.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class ChangeScreenNameMsAction extends ServerMsAction<ServerMsResponse<UserMs>> {
    private final String screenName;

    public ChangeScreenNameMsAction(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public String getUrl() {
        return "update_profile";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("screenname", new SingleParamValue<>(screenName));
    }

    public String getScreenName() {
        return screenName;
    }
}
