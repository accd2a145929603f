/*
 * Sends an update_profile request that changes only the email address. The value is passed through
 * as given under the email key, and the response is typed to carry the updated user.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class ChangeEmailMsAction extends ServerMsAction<ServerMsResponse<UserMs>> {
    private final String email;

    public ChangeEmailMsAction(String email) {
        this.email = email;
    }

    @Override
    public String getUrl() {
        return "update_profile";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("email", new SingleParamValue<>(email));
    }

    public String getEmail() {
        return email;
    }
}
