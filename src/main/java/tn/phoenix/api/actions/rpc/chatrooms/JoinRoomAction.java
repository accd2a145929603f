/*
 * RPC action for "roomJoin" that sends the room id as "rid" and keeps it, so the id can be read
 * back from the action through getRoomId.
 */
package tn.phoenix.api.actions.rpc.chatrooms;

import com.google.gson.JsonObject;

import tn.phoenix.api.rpc.RPCAction;
import tn.phoenix.api.rpc.RPCResponse;

public class JoinRoomAction extends RPCAction<RPCResponse> {
    private String roomId;

    public JoinRoomAction(String roomId) {
        // createParams is static since it runs before roomId is assigned on the next line.
        super("roomJoin", createParams(roomId));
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
