/*
 * Builds the login request, where a non-empty uKey switches both the endpoint and the credentials
 * sent: "autologin" with user_key, or "login" with login and pass. getUrl and onRequestCreate test
 * the same condition, so they always agree on the mode. Both modes also carry the optional
 * referrer, device details and token from the session, and an app version set through
 * setAppVersion. The request is marked secure and POST.
 */
package tn.multisite.api.actions;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.core.okhttp.EncodedParamValue;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class LoginMsAction extends ServerMsAction<ServerMsResponse<UserMs>> {
    private final String login;
    private final String password;
    private final String uKey;
    private final String referrer;
    /**
     * Not final and not set by the constructor, so it stays null unless setAppVersion is called
     * before the request is built.
     */
    private String appVersion;

    public LoginMsAction(final String login, final String password, final String uKey, final String referrer) {
        this.login = login;
        this.password = password;
        this.uKey = uKey;
        this.referrer = referrer;
    }

    @Override
    public String getUrl() {
        // TextUtils.isEmpty treats both null and "" as empty, so only a key with at least one
        // character selects autologin.
        if (!TextUtils.isEmpty(uKey)) {
            return "autologin";
        }

        return "login";
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramsContainer, final ServerMsSession serverSession) {
        // Same test as getUrl; if the two conditions ever differ, the endpoint and the parameters
        // sent would not match.
        if (!TextUtils.isEmpty(uKey)) {
            paramsContainer.put("user_key", new SingleParamValue<>(this.uKey));
        } else {
            paramsContainer.put("login", new SingleParamValue<>(this.login));
            paramsContainer.put("pass", new SingleParamValue<>(this.password));
        }

        try {
            // The referrer is URL-encoded here and wrapped in EncodedParamValue to mark it as
            // already encoded; a null or empty referrer sends no referer key.
            if (!TextUtils.isEmpty(referrer)) {
                paramsContainer.put("referer", new EncodedParamValue<>(URLEncoder.encode(referrer, "UTF-8")));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // device_id is skipped when empty, whereas DeviceIdHex, device_type and token below are
        // put without any check.
        if (!TextUtils.isEmpty(serverSession.getDeviceId())) {
            paramsContainer.put("device_id", new SingleParamValue<>(serverSession.getDeviceId()));
        }

        paramsContainer.put("DeviceIdHex", new SingleParamValue<>(serverSession.getDeviceIdHex()));
        paramsContainer.put("device_type", new SingleParamValue<>(serverSession.getDeviceType()));
        paramsContainer.put("token", new SingleParamValue<>(serverSession.getToken()));
        // Put even when setAppVersion was never called, in which case the value is null.
        paramsContainer.put("app_version", new SingleParamValue<>(appVersion));
    }

    @Override
    public boolean isSecure() {
        return true;
    }

    @Override
    public RequestType getType() {
        return RequestType.POST;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }
}
