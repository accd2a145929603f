/*
 * RPC action for "deleteConversation" that sends the given user ids as a "userIds" JSON array,
 * with the response typed as a string array. The list is also kept and returned by getUserList.
 */
package tn.phoenix.api.actions.rpc;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import tn.phoenix.api.rpc.RPCAction;
import tn.phoenix.api.rpc.RPCResponse;

public class DeleteConversationAction extends RPCAction<RPCResponse<String[]>> {
    private List<String> userList;

    public DeleteConversationAction(List<String> userList) {
        // createParams is static because it runs inside the super call, before any field can be
        // set.
        super("deleteConversation", createParams(userList));
        // Stored as given, not copied, so later edits show in getUserList but not in the params
        // already built.
        this.userList = userList;
    }

    private static JsonObject createParams(List<String> userList) {
        JsonArray userListArray = new JsonArray();

        // A null list throws here; an empty list sends an empty array.
        for (String userId : userList) {
            userListArray.add(new JsonPrimitive(userId));
        }

        JsonObject params = new JsonObject();
        params.add("userIds", userListArray);

        return params;
    }

    public List<String> getUserList() {
        return userList;
    }
}
