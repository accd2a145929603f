/*
 * Builds the "wink" RPC for one recipient, with a fixed wink type.
 */
package tn.phoenix.api.rpc;

import com.google.gson.JsonObject;

public class SendWinkAction extends RPCAction<RPCResponse> {

    public SendWinkAction(String toId){
        super("wink", createParams(toId));
    }

    private static JsonObject createParams(String id) {
        final JsonObject objectParams = new JsonObject();
        objectParams.addProperty("toId", id);
        // The wink type is the same for every call and is sent as a JSON string, not a number.
        objectParams.addProperty("winkTypeId", "9");
        return objectParams;
    }
}
