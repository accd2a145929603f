/*
 * Builds a roomMessage RPC request that posts a text body to a room, with the body nested one
 * level down, e.g. {"rid": "r1", "message": {"body": "hi"}}; the response is typed as the send
 * result.
 */
package tn.phoenix.api.rpc.chatrooms;

import com.google.gson.JsonObject;

import tn.phoenix.api.models.data.chatrooms.SendRoomMessageResult;
import tn.phoenix.api.rpc.RPCAction;
import tn.phoenix.api.rpc.RPCResponse;

public class SendMessageAction extends RPCAction<RPCResponse<SendRoomMessageResult>> {

  public SendMessageAction(String rid, String body) {
    super("roomMessage", createParams(rid, body));
  }

  private static JsonObject createParams(String rid, String body) {
    final JsonObject params = new JsonObject();
    params.addProperty("rid", rid);
    final JsonObject message = new JsonObject();
    message.addProperty("body", body);
    params.add("message", message);
    return params;
  }

}
