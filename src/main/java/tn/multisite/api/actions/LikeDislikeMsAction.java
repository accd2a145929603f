/*
 * Base for the like and dislike actions: it fixes the like_dislike_profile endpoint and the target
 * user. Subclasses call this onRequestCreate first and then add their own param value.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public abstract class LikeDislikeMsAction extends ServerMsAction<ServerMsResponse> {

    private final String userId;

    public LikeDislikeMsAction(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "like_dislike_profile";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("target_oid", new SingleParamValue<>(userId));
        // Always sent as "1", for both likes and dislikes; the subclasses only add the param key,
        // so they never change this value.
        params.put("mailing", new SingleParamValue<>("1"));
    }

    public String getUserId() {
        return userId;
    }
}
