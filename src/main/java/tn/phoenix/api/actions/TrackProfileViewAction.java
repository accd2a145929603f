/*
 * Records that a profile was viewed by putting the target user id into the URL path of a POST with
 * no parameters.
 */
package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.ServerResponse;

public class TrackProfileViewAction extends ServerAction<ServerResponse> {

    private String targetUserId;

    public TrackProfileViewAction(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    @Override
    public String getUrl() {
        // Inserted without encoding: id "7" yields
        // /user/trackActivity/userId/7/activityType/profile.
        return "/user/trackActivity/userId/" + targetUserId + "/activityType/profile";
    }

    @Override
    public ServerAction.RequestType getType() {
        return ServerAction.RequestType.POST;
    }
}
