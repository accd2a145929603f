/*
 * Blocks a user by putting the id in the URL path, so id 42 gives /blocked/block/id/42; no body
 * parameters are added.
 */
package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.ServerResponse;

public class BlockUserAction extends ServerAction<ServerResponse> {

    private String userId;

    public BlockUserAction(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "/blocked/block/id/" + userId;
    }

    public String getUserId() {
        return userId;
    }
}
