/*
 * RPC action for "vcard" that asks for several users' profiles, sending their ids as an "items"
 * array and typing the response as a map of Profile keyed by string. The ids are also copied into
 * the action's own list, read through getRequestedIds.
 */
package tn.phoenix.api.actions.rpc.chatrooms;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.rpc.RPCAction;
import tn.phoenix.api.rpc.RPCResponse;

public class RoomVCardRequestAction extends RPCAction<RPCResponse<Map<String, Profile>>> {
    /**
     * Initialised at declaration so addAll in the constructor has a list to fill; holding a copy
     * means later edits to the caller's list do not show here.
     */
    private List<String> requestedIds = new ArrayList<>();

    public RoomVCardRequestAction(List<String> userIds) {
        super("vcard", createParams(userIds));
        requestedIds.addAll(userIds);
    }

    public List<String> getRequestedIds() {
        return requestedIds;
    }

    private static JsonObject createParams(List<String> userIds) {
        // Copied before iterating; a null list throws at this line.
        List<String> ids = new ArrayList<>(userIds);

        JsonObject jsonObject = new JsonObject();
        JsonArray array = new JsonArray();
        for (String id : ids) {
            array.add(new JsonPrimitive(id));
        }

        jsonObject.add("items", array);
        return jsonObject;
    }
}
