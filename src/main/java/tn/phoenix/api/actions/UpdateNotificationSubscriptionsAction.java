/*
 * Sends the user's notification subscription settings to the account update endpoint as one JSON
 * string. The data object is turned into a JSON tree by a shared Gson instance, which is created
 * on first use. onRequestCreate then writes that JSON out under the single "data" parameter.
 */
package tn.phoenix.api.actions;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Map;

import tn.phoenix.api.GsonConfig;
import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.notification.NotificationSubscriptionsData;

public class UpdateNotificationSubscriptionsAction extends ServerAction<ServerResponse<NotificationSubscriptionsData>> {

    private NotificationSubscriptionsData notificationSubscriptions;

    public UpdateNotificationSubscriptionsAction(NotificationSubscriptionsData notificationSubscriptions) {
        this.notificationSubscriptions = notificationSubscriptions;
    }

    @Override
    public String getUrl() {
        return "/account/notificationsUpdate";
    }

    /**
     * Shared by all instances and built lazily by getGson, so every action uses the same
     * GsonConfig setup.
     */
    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = GsonConfig.createGson();
        }
        return gson;
    }

    protected JsonElement createGraphObject() {
        return getGson().toJsonTree(notificationSubscriptions);
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> requestEntityParams, ServerSession serverSession) {
        // replaceAll treats "null" as a pattern and replaces every match in the serialized text,
        // so {"email":null} is sent as {"email":""}.
        String jsonString = createGraphObject().toString()
                .replaceAll("null", "\"\"");
        requestEntityParams.put("data", new SingleParamValue<>(jsonString));
    }

}
