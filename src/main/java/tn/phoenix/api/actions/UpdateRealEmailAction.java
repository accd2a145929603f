/*
 * Sends a new email address to the endpoint that updates the account's real email. The address is
 * the only parameter set here.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;

public class UpdateRealEmailAction extends ServerAction<ServerResponse> {

    private final String email;

    public UpdateRealEmailAction(String email) {
        this.email = email;
    }

    @Override
    public String getUrl() {
        return "/account/updateRealEmail";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> requestEntityParams, ServerSession serverSession) {
        // No empty check is made here, so an empty or null email is still put into the map.
        requestEntityParams.put("email", new SingleParamValue<>(email));
    }
}
