/*
 * A like/dislike action that adds "param" set to "remove_from_like" on top of the parameters that
 * LikeDislikeMsAction puts.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class RemoveFromLikeMsAction extends LikeDislikeMsAction {

    public RemoveFromLikeMsAction(final String userId) {
        super(userId);
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramsContainer, final ServerMsSession serverSession) {
        // The parent runs first, so if it also sets "param", the value put on the next line
        // replaces it.
        super.onRequestCreate(paramsContainer, serverSession);

        paramsContainer.put("param", new SingleParamValue<>("remove_from_like"));
    }
}
