/*
 * Shared base for favourite requests keyed by one user id. It sends that id as the id parameter
 * and does not set a URL itself.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;

public abstract class FavouriteAction extends ServerAction<ServerResponse> {

    private final String userId;

    public FavouriteAction(String userId) {
        super();
        this.userId = userId;
    }

    /**
     * Final, so subclasses cannot add parameters.
     */
    @Override
    public final void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        params.put("id", new SingleParamValue<>(userId));
    }

}
