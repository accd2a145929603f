/*
 * RPC action for "roomHistory" that sends one room id as "rid" and types the response as a list of
 * ChatRoomMessage. The id is also stored and returned by getRoomId.
 */
package tn.phoenix.api.actions.rpc.chatrooms;

import com.google.gson.JsonObject;

import java.util.List;

import tn.phoenix.api.models.rpc.ChatRoomMessage;
import tn.phoenix.api.rpc.RPCAction;
import tn.phoenix.api.rpc.RPCResponse;

public class RoomHistoryAction extends RPCAction<RPCResponse<List<ChatRoomMessage>>> {
    private String roomId;

    public RoomHistoryAction(String roomId) {
        super("roomHistory", createParams(roomId));
        // Assigned after super returns; createParams only sees the argument.
        this.roomId = roomId;
    }

    private static JsonObject createParams(String roomId) {
        JsonObject object = new JsonObject();
        object.addProperty("rid", roomId);

        return object;
    }

    public String getRoomId() {
        return roomId;
    }
}
