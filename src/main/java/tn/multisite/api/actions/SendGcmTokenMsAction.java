/*
 * Registers a push notification token with the server by sending it as "push_token" to
 * push_notification_receive_token. The device details from the session and a token_version of 2
 * are sent with it, and the request is POST.
 */
package tn.multisite.api.actions;

import android.text.TextUtils;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class SendGcmTokenMsAction extends ServerMsAction<ServerMsResponse> {
    /**
     * The push token supplied by the caller; this action does not send the session's own token.
     */
    private final String token;

    public SendGcmTokenMsAction(final String token) {
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "push_notification_receive_token";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramsContainer, final ServerMsSession session) {
        paramsContainer.put("push_token", new SingleParamValue<>(this.token));

        // device_id is added only when non-empty, but DeviceIdHex and device_type below are always
        // put.
        if (!TextUtils.isEmpty(session.getDeviceId())) {
            paramsContainer.put("device_id", new SingleParamValue<>(session.getDeviceId()));
        }

        paramsContainer.put("DeviceIdHex", new SingleParamValue<>(session.getDeviceIdHex()));
        paramsContainer.put("device_type", new SingleParamValue<>(session.getDeviceType()));
        // The same value, 2, is sent by every request from this action.
        paramsContainer.put("token_version", new SingleParamValue<>(2));
    }

    @Override
    public RequestType getType() {
        return RequestType.POST;
    }
}
