/*
 * RPC action for "markAsRead" that sends the user id as "toId"; it extends the raw RPCAction type,
 * so no response type is declared.
 */
package tn.phoenix.api.actions.rpc;

import com.google.gson.JsonObject;

import tn.phoenix.api.rpc.RPCAction;

public class MarkMailAsReadAction extends RPCAction {
    public MarkMailAsReadAction(String userId) {
        super("markAsRead", createParams(userId));
    }

    private static JsonObject createParams(String userId) {
        JsonObject object = new JsonObject();
        object.addProperty("toId", userId);
        return object;
    }
}
