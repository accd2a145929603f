/*
 * Unblocks a user whose id is placed in the URL path of a parameterless POST.
 */
package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.ServerResponse;

public class UnblockUserAction extends ServerAction<ServerResponse> {

    private String userId;

    public UnblockUserAction(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "/blocked/unblock/id/" + userId;
    }

    /**
     * Lets the response handler know which user was unblocked.
     */
    public String getUserId() {
        return userId;
    }
}
