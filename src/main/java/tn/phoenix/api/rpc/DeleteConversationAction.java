/*
 * Builds the "deleteConversation" RPC from a list of user ids and keeps that list so it can be
 * read later.
 */
package tn.phoenix.api.rpc;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

public class DeleteConversationAction
        extends RPCAction<RPCResponse<String[]>> {

    private List<String> userList;

    public DeleteConversationAction(List<String> userIds) {
        super("deleteConversation", createParams(userIds));
        // This keeps the same list reference, not a copy, so later changes to the caller's list
        // show in getUserList.
        userList = userIds;
    }

    /**
     * For ["a","b"] this builds {"userIds":["a","b"]}, and an empty list gives an empty array. A
     * null list fails in the loop.
     */
    private static JsonObject createParams(List<String> userIds) {

        final JsonArray jsonArray = new JsonArray();
        for(String userId : userIds){
            jsonArray.add(new JsonPrimitive(userId));
        }
        final JsonObject objectParams = new JsonObject();
        objectParams.add("userIds", jsonArray);
        return objectParams;
    }

    public List<String> getUserList() {
        return userList;
    }
}
