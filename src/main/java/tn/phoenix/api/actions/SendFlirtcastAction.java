/*
 * Sends a flirtcast message, identified by text and id, as one JSON string in the "data" parameter
 * over POST. When the message comes from the activities screen, an extra "type" marker is added to
 * the JSON.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.FlirtCastData;
import tn.phoenix.api.models.data.ServerResponse;

public class SendFlirtcastAction extends ServerAction<ServerResponse<FlirtCastData>> {

    private static String TYPE_FROM_ACTIVITIES = "byActivities";

    private String message;
    private int messageId;
    private boolean isFromActivities;

    public SendFlirtcastAction(String message, int messageId, boolean isFromActivities) {
        this.message = message;
        this.messageId = messageId;
        this.isFromActivities = isFromActivities;
    }

    @Override
    public String getUrl() {
        return "/flirtcast/send";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        JSONObject object = new JSONObject();

        try {
            // For message "hi", id 5 and isFromActivities true, the result is
            // {"message":"hi","messageId":5,"type":"byActivities"}.
            object.put("message", message);
            object.put("messageId", messageId);

            if (isFromActivities) {
                object.put("type", TYPE_FROM_ACTIVITIES);
            }
        } catch (JSONException e) {
            // If put throws, only the stack trace is printed, and the keys added before the
            // failure are still sent below.
            e.printStackTrace();
        }

        params.put("data", new SingleParamValue<>(object.toString()));
    }
}
