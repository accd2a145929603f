/*
 * Builds a roomJoin RPC request whose params are {"rid": id}, and keeps the room id so the caller
 * can tie the generic response back to that room.
 */
package tn.phoenix.api.rpc.chatrooms;

import com.google.gson.JsonObject;

import tn.phoenix.api.rpc.RPCAction;
import tn.phoenix.api.rpc.RPCResponse;

public class JoinRoomAction extends RPCAction<RPCResponse> {

  private String roomId;

  public JoinRoomAction(String rid) {
    super("roomJoin", createParams(rid));
    this.roomId = rid;
  }

  private static JsonObject createParams(String rid) {
    final JsonObject params = new JsonObject();
    params.addProperty("rid", rid);
    return params;
  }

  public String getRoomId() {
    return roomId;
  }
}
