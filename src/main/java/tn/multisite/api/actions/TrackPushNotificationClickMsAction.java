/*
 * Reports a click on a push notification, identified by the given id, to the
 * push_notification_receive_click endpoint.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class TrackPushNotificationClickMsAction extends ServerMsAction<ServerMsResponse> {

    private final String id;

    public TrackPushNotificationClickMsAction(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return "push_notification_receive_click";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> additionalParams, ServerMsSession perdParams) {
        // The id is passed through as given.
        additionalParams.put("id", new SingleParamValue<>(id));
    }
}
