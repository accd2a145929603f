/*
 * RPC action for "roomLeave" that sends the room id as "rid", the same shape as joining, but
 * unlike JoinRoomAction it keeps no copy of the id.
 */
package tn.phoenix.api.actions.rpc.chatrooms;

import com.google.gson.JsonObject;

import tn.phoenix.api.rpc.RPCAction;
import tn.phoenix.api.rpc.RPCResponse;

public class LeaveRoomAction extends RPCAction<RPCResponse> {
    public LeaveRoomAction(String rid) {
        super("roomLeave", createParams(rid));
    }

    private static JsonObject createParams(String rid) {
        JsonObject object = new JsonObject();
        object.addProperty("rid", rid);
        return object;
    }
}
