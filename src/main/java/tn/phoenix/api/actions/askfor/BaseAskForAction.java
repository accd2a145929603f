/*
 * Base for ask-for requests: each one POSTs to /activity/askFor/ with the target user id and an
 * activity type that the subclass supplies through getActivityType. The reply is read as a
 * ServerResponse wrapping AskForData.
 */
package tn.phoenix.api.actions.askfor;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.askfor.AskForData;

public abstract class BaseAskForAction extends ServerAction<ServerResponse<AskForData>> {

    private String userId;

    public BaseAskForAction(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "/activity/askFor/";
    }

    @Override
    public RequestType getType() {
        return RequestType.POST;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        params.put("activityType", new SingleParamValue<>(getActivityType()));
        params.put("toUserId", new SingleParamValue<>(userId));
    }

    /**
     * Subclass hook for the activityType value; it is read each time params are built, not during
     * construction.
     */
    protected abstract String getActivityType();
}
