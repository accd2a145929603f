/*
 * RPC action for "wink" to one user; the caller supplies only the recipient id and the wink type
 * is fixed.
 */
package tn.phoenix.api.actions.rpc;

import com.google.gson.JsonObject;

import tn.phoenix.api.rpc.RPCAction;
import tn.phoenix.api.rpc.RPCResponse;

public class SendWinkAction extends RPCAction<RPCResponse> {
    public SendWinkAction(String toId) {
        super("wink", createParams(toId));
    }

    private static JsonObject createParams(String toId) {
        JsonObject object = new JsonObject();
        object.addProperty("toId", toId);
        // Sent as the string "9", not a JSON number.
        object.addProperty("winkTypeId", "9");
        return object;
    }
}
