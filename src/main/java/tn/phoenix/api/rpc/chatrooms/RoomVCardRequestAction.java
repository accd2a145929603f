/*
 * Builds a vcard RPC request for several users at once: the ids go out as a JSON array under
 * "items", and the response is typed as a map from id to user.
 */
package tn.phoenix.api.rpc.chatrooms;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tn.phoenix.api.data.User;
import tn.phoenix.api.rpc.RPCAction;
import tn.phoenix.api.rpc.RPCResponse;

public class RoomVCardRequestAction extends RPCAction<RPCResponse<Map<String, User>>> {

  /**
   * Copy of the ids passed in, in their given order, so a caller can compare them with the keys of
   * the returned map.
   */
  private List<String> requestedIds = new ArrayList<>();

  public RoomVCardRequestAction(List<String> userIds) {
    super("vcard", createParams(userIds));
    requestedIds.addAll(userIds);
  }

  public List<String> getRequestedIds() {
    return requestedIds;
  }

  private static JsonObject createParams(List<String> uids) {
    // Despite its name this is an unsorted copy, so ids are sent in their original order,
    // duplicates included.
    final List<String> sortedUids = new ArrayList<>(uids);
    final JsonObject params = new JsonObject();
    final JsonArray items = new JsonArray();
    for (String uid : sortedUids) {
      final JsonPrimitive primitive = new JsonPrimitive(uid);
      items.add(primitive);
    }
    params.add("items", items);
    return params;
  }
}
