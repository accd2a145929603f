/*
 * Likes one user: the constructor's id is sent as the toUserId parameter and the reply is read as
 * UserLikedData.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.UserLikedData;

public class AddUserLikeAction extends ServerAction<ServerResponse<UserLikedData>> {

    /**
     * Set once in the constructor and read only while the request parameters are built.
     */
    private String addedUserId;

    public AddUserLikeAction(String id) {
        this.addedUserId = id;
    }

    @Override
    public String getUrl() {
        return "/userLikes/addUserLike";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        params.put("toUserId", new SingleParamValue<>(addedUserId));
    }

}
