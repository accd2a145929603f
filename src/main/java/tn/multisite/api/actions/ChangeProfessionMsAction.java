/*
 * Sends an update_profile request with one integer profession code under the profession_ key. The
 * trailing underscore in the key is sent as written, and the response is typed to carry the
 * updated user.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class ChangeProfessionMsAction extends ServerMsAction<ServerMsResponse<UserMs>> {
    private final int profession;

    public ChangeProfessionMsAction(int profession) {
        this.profession = profession;
    }

    @Override
    public String getUrl() {
        return "update_profile";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("profession_", new SingleParamValue<>(profession));
    }
}
