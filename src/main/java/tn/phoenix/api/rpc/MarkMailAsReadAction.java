/*
 * Builds the "markAsRead" RPC for one correspondent id, with an untyped response.
 */
package tn.phoenix.api.rpc;

import com.google.gson.JsonObject;

public class MarkMailAsReadAction extends RPCAction {

    public MarkMailAsReadAction(String toId){
        super("markAsRead", createParams(toId));
    }

    /**
     * For id "42" this builds {"toId":"42"}.
     */
    private static JsonObject createParams(String id){
        final JsonObject objectParams = new JsonObject();
        objectParams.addProperty("toId", id);
        return objectParams;
    }
}
