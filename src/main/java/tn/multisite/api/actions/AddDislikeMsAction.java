/*
 * Sends a dislike for one user: the parent fills the target and mailing fields of the shared
 * like/dislike request, and this class then adds dislike under the param key.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class AddDislikeMsAction extends LikeDislikeMsAction {

    public AddDislikeMsAction(String userId) {
        super(userId);
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        super.onRequestCreate(params, serverSession);
        params.put("param", new SingleParamValue<>("dislike"));
    }
}
