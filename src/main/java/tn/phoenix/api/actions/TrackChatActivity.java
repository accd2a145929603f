/*
 * Records chat activity with a user by putting the user id into the URL path; no parameters are
 * sent.
 */
package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.ServerResponse;

public class TrackChatActivity extends ServerAction<ServerResponse> {

    private String userId;

    public TrackChatActivity(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        // Inserted without encoding; userId "42" yields
        // /user/trackActivity/userId/42/activityType/chat, and a null id becomes the text "null".
        return "/user/trackActivity/userId/" + userId + "/activityType/chat";
    }

    @Override
    public ServerAction.RequestType getType() {
        return ServerAction.RequestType.POST;
    }
}
