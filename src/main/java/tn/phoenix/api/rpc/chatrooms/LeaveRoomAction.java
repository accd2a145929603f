/*
 * Builds a roomLeave RPC request with params {"rid": id}; unlike the join request it keeps no copy
 * of the id.
 */
package tn.phoenix.api.rpc.chatrooms;

import com.google.gson.JsonObject;

import tn.phoenix.api.rpc.RPCAction;
import tn.phoenix.api.rpc.RPCResponse;

public class LeaveRoomAction extends RPCAction<RPCResponse> {

  public LeaveRoomAction(String rid) {
    super("roomLeave", createParams(rid));
  }

  private static JsonObject createParams(String rid) {
    final JsonObject params = new JsonObject();
    params.addProperty("rid", rid);
    return params;
  }

}
