/*
 * Fetches one feed event by id with a GET to /liveActivity/GetEvent, reading the result as
 * FeedEventResponseData.
 */
package tn.phoenix.api.actions.feed;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.feed.response.FeedEventResponseData;

public class GetFeedActivityAction extends ServerAction<ServerResponse<FeedEventResponseData>> {

    /**
     * Protected, but only read by the final onRequestCreate; subclasses can change its value but
     * not how it is sent.
     */
    protected String eventId;

    public GetFeedActivityAction(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public final void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        params.put("eventId", new SingleParamValue<>(eventId));
    }

    @Override
    public String getUrl() {
        return "/liveActivity/GetEvent";
    }

    @Override
    public RequestType getType() {
        return RequestType.GET;
    }
}
