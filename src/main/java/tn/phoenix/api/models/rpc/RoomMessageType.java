/*
 * Room message kinds, each mapped to its JSON string, for example VIDEOSTOP to videoStop.
 */
package tn.phoenix.api.models.rpc;

import com.google.gson.annotations.SerializedName;

public enum RoomMessageType {
    @SerializedName("replace")
    REPLACE,
    @SerializedName("join")
    JOIN,
    @SerializedName("leave")
    LEAVE,
    @SerializedName("message")
    MESSAGE,
    @SerializedName("videoStop")
    VIDEOSTOP
}
