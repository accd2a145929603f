/*
 * Tells the server to skip a user in the like-or-not gallery by sending the user's id as the
 * "toUserId" form field over the default POST.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.LikeOrNotGalleryData;
import tn.phoenix.api.models.data.ServerResponse;

public class SkipUserAction extends ServerAction<ServerResponse<LikeOrNotGalleryData>> {

    private String skippedUserId;

    /**
     * The id is sent as given; no check is made here for null or empty values.
     */
    public SkipUserAction(String id) {
        this.skippedUserId = id;
    }

    @Override
    public String getUrl() {
        return "/userLikes/skipUserLike";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        params.put("toUserId", new SingleParamValue<>(skippedUserId));
    }
}
