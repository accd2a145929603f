/*
 * Asks the server to change the account password, sending the old and new values as form fields.
 * isSecure returns true for this request.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;

public class UpdatePasswordAction extends ServerAction<ServerResponse> {

    private final String oldPassword;
    private final String newPassword;

    public UpdatePasswordAction(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public String getUrl() {
        return "/account/updatePassword";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> requestEntityParams, ServerSession serverSession) {
        // The bracketed keys use nested form-field naming, so the server reads both values as
        // fields of AccountPasswordForm.
        requestEntityParams.put("AccountPasswordForm[oldPassword]", new SingleParamValue<>(oldPassword));
        requestEntityParams.put("AccountPasswordForm[newPassword]", new SingleParamValue<>(newPassword));
        // The password fields are added before the parent hook runs, so whatever the parent adds
        // goes into the same map.
        super.onRequestCreate(requestEntityParams, serverSession);
    }

    @Override
    public boolean isSecure() {
        return true;
    }
}
