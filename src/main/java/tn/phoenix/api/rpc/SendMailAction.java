/*
 * Builds the "mail" RPC, which sends a subject and body to one recipient. The response is typed as
 * SendPrivateMessageResult.
 */
package tn.phoenix.api.rpc;

import com.google.gson.JsonObject;

import tn.phoenix.api.models.data.chatrooms.SendPrivateMessageResult;

public class SendMailAction extends RPCAction<RPCResponse<SendPrivateMessageResult>>{

    public SendMailAction(String toId, String subject, String message) {
        super("mail", createParams(toId, subject, message));
    }

    /**
     * For ("7","Hi","Hello") this builds {"toId":"7","subject":"Hi","message":"Hello"}.
     */
    private static JsonObject createParams(String toId, String subject, String message){
        final JsonObject objectParams = new JsonObject();
        objectParams.addProperty("toId", toId);
        objectParams.addProperty("subject", subject);
        objectParams.addProperty("message", message);
        return objectParams;
    }
}
