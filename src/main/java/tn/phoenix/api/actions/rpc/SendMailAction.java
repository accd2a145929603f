/*
 * RPC action for "mail" carrying a recipient id, subject and message as flat JSON fields, with the
 * response typed to wrap a SendPrivateMessageResult. Parameters are built once in the constructor
 * and nothing is kept on the instance.
 */
package tn.phoenix.api.actions.rpc;

import com.google.gson.JsonObject;

import tn.phoenix.api.models.data.chatrooms.SendPrivateMessageResult;
import tn.phoenix.api.rpc.RPCAction;
import tn.phoenix.api.rpc.RPCResponse;

public class SendMailAction extends RPCAction<RPCResponse<SendPrivateMessageResult>> {
    public SendMailAction(String toId, String subject, String message) {
        super("mail", createParams(toId, subject, message));
    }

    private static JsonObject createParams(String toId, String subject, String message) {
        // e.g. {"toId":"7","subject":"Hi","message":"Hello"}.
        JsonObject object = new JsonObject();
        object.addProperty("toId", toId);
        object.addProperty("subject", subject);
        object.addProperty("message", message);
        return object;
    }
}
