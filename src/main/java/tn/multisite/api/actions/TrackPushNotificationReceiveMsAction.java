/*
 * Reports that a push notification with the given id was received and processed, via the
 * push_notification_receive_process endpoint.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class TrackPushNotificationReceiveMsAction extends ServerMsAction<ServerMsResponse> {

    private final String id;

    public TrackPushNotificationReceiveMsAction(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return "push_notification_receive_process";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> additionalParams, ServerMsSession perdParams) {
        // The id is passed through as given.
        additionalParams.put("id", new SingleParamValue<>(id));
    }
}
