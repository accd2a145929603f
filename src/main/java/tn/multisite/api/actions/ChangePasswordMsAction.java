/*
 * Sends an update_profile request that changes the password, carrying the new password, a
 * confirmation copy of it and the old password; the response is typed to carry the updated user.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class ChangePasswordMsAction extends ServerMsAction<ServerMsResponse<UserMs>> {
    private final String newPassword;
    private final String oldPassword;

    public ChangePasswordMsAction(String newPassword, String oldPassword) {
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }

    @Override
    public String getUrl() {
        return "update_profile";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("password", new SingleParamValue<>(newPassword));
        // The confirmation field is filled from newPassword itself, so it always matches;
        // comparing two typed entries is not done in this class.
        params.put("check_password", new SingleParamValue<>(newPassword));
        params.put("old_password", new SingleParamValue<>(oldPassword));
    }

    /**
     * Reports true instead of the base value, as the order init and order decline actions here
     * also do.
     */
    @Override
    public boolean isSecure() {
        return true;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }
}
