/*
 * Logs in with email and password at /site/login and sends the session's device ids along with the
 * form fields. The reply is AuthData through AuthAction, and isSecure reports true.
 */
package tn.phoenix.api.actions;

import android.text.TextUtils;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class LoginAction extends AuthAction {

    private final String email;
    private final String password;

    public LoginAction(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public String getUrl() {
        return "/site/login";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // Device ids from the session are added only when non-empty, while deviceIdHex is put
        // unconditionally, even if it is null.
        String deviceId = session.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("udid", new SingleParamValue<>(deviceId));
        }
        String deviceIDMultisite = session.getDeviceIDMultisite();
        if (!TextUtils.isEmpty(deviceIDMultisite)) {
            params.put("migratedDeviceId", new SingleParamValue<>(deviceIDMultisite));
        }
        params.put("deviceIdHex", new SingleParamValue<>(session.getDeviceIDHex()));
        // Credentials are sent as given, without trimming or checks.
        params.put("LoginForm[email]", new SingleParamValue<>(email));
        params.put("LoginForm[password]", new SingleParamValue<>(password));
    }

    @Override
    public boolean isSecure() {
        return true;
    }

}
