/*
 * RPC action for "roomMessage" that posts text to a room. Unlike the flat mail fields, the text is
 * nested in its own object, e.g. room "r1" and "hello" give
 * {"rid":"r1","message":{"body":"hello"}}.
 */
package tn.phoenix.api.actions.rpc.chatrooms;

import com.google.gson.JsonObject;

import tn.phoenix.api.models.data.chatrooms.SendRoomMessageResult;
import tn.phoenix.api.rpc.RPCAction;
import tn.phoenix.api.rpc.RPCResponse;

public class SendMessageAction extends RPCAction<RPCResponse<SendRoomMessageResult>> {
    public SendMessageAction(String rid, String message) {
        super("roomMessage", createParams(rid, message));
    }

    private static JsonObject createParams(String rid, String message) {
        JsonObject object = new JsonObject();
        object.addProperty("rid", rid);

        JsonObject messageObject = new JsonObject();
        messageObject.addProperty("body", message);

        object.add("message", messageObject);
        return object;
    }
}
