/*
 * Server message about a photo request from userId to toUserId with an action string; its event
 * time is read from the eventAt key.
 */
package tn.phoenix.api.models.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AskForPhotoMessage extends ServerMessage {
    @Expose
    @SerializedName("eventAt")
    private long time;
    @Expose
    private String userId;
    @Expose
    private String toUserId;
    @Expose
    private String action;

    public String getUserId() {
        return userId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getAction() {
        return action;
    }

    // seconds to milliseconds
    public long getTime() {
        // For example, an eventAt of 1500 gives 1500000; if eventAt is missing, it stays 0.
        return time * 1000;
    }
}
