/*
 * Fetches live activity events with a GET to /liveActivity/getEventsByTimestamp, read as
 * FeedResponseData.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.feed.response.FeedResponseData;

public class FeedAction extends ServerAction<ServerResponse<FeedResponseData>> {

    /**
     * The most events asked for per request, sent as params[limit].
     */
    private static final int EVENTS_LIMIT = 48;

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // Base parameters are added first, so the limit entry replaces any same-named entry put
        // there.
        super.onRequestCreate(params, session);
        params.put("params[limit]", new SingleParamValue<>(EVENTS_LIMIT));
    }

    @Override
    public RequestType getType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return "/liveActivity/getEventsByTimestamp";
    }
}
