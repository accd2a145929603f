/*
 * Builds a roomHistory RPC request with params {"rid": id}. The response is typed as a list of
 * room messages, and the room id is stored so results can be paired with their room.
 */
package tn.phoenix.api.rpc.chatrooms;

import tn.phoenix.api.models.rpc.ChatRoomMessage;

import com.google.gson.JsonObject;

import java.util.List;

import tn.phoenix.api.rpc.RPCAction;
import tn.phoenix.api.rpc.RPCResponse;

public class RoomHistoryAction extends RPCAction<RPCResponse<List<ChatRoomMessage>>> {

  private String roomId;

  public RoomHistoryAction(String rid) {
    super("roomHistory", createParams(rid));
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
