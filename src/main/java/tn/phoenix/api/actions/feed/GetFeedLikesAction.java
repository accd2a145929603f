/*
 * Fetches one page of likes on a feed event with a GET to /activity/LikesEvent, turning the page
 * number into an offset.
 */
package tn.phoenix.api.actions.feed;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.feed.response.FeedActionsResponseData;

public class GetFeedLikesAction extends ServerAction<ServerResponse<FeedActionsResponseData>> {

    protected String eventId;
    protected int page;
    private final int PAGE_SIZE = 24;

    public GetFeedLikesAction(String eventId, int page) {
        this.eventId = eventId;
        this.page = page;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        params.put("eventId", new SingleParamValue<>(eventId));
        params.put("limit", new SingleParamValue<>(PAGE_SIZE));
        // Page is 1-based: page 1 gives offset 0 and page 3 gives offset 48, each with limit 24;
        // page 0 would give offset -24.
        params.put("offset", new SingleParamValue<>((page - 1) * PAGE_SIZE));
    }

    public int getPage() {
        return page;
    }

    /**
     * Returns the same fixed 24 that is sent as limit.
     */
    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public RequestType getType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return "/activity/LikesEvent";
    }
}
