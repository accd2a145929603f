/*
 * Gson model of the result of sending a room message, exposing a reason string and a body string.
 */
package tn.phoenix.api.models.data.chatrooms;

import com.google.gson.annotations.Expose;

public class SendRoomMessageResult {
    @Expose
    private String reason;
    @Expose
    private String body;

    public String getReason() {
        return reason;
    }

    public String getBody() {
        return body;
    }
}
