/*
 * Starts password recovery for one account by sending the phone number or email as
 * "mobile_number_or_email" to restore_password; the response body is read as a String.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class RestorePasswordMsAction extends ServerMsAction<ServerMsResponse<String>> {
    private final String mobileOrEmail;

    public RestorePasswordMsAction(final String mobileOrEmail) {
        this.mobileOrEmail = mobileOrEmail;
    }

    @Override
    public String getUrl() {
        return "restore_password";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramsContainer, final ServerMsSession serverSession) {
        // The value goes out unchanged in one field; this action does not check whether it is a
        // phone number or an email.
        paramsContainer.put("mobile_number_or_email", new SingleParamValue<>(this.mobileOrEmail));
    }

    public String getMobileOrEmail() {
        return mobileOrEmail;
    }
}
