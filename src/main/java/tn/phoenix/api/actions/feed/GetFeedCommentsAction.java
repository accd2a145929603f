/*
 * Fetches one page of comments on a feed event with a GET to /activity/GetCommentsEvent, returning
 * CommentsResponseData.
 */
package tn.phoenix.api.actions.feed;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.feed.response.CommentsResponseData;

public class GetFeedCommentsAction extends ServerAction<ServerResponse<CommentsResponseData>> {

    protected String eventId;
    protected int page;
    /**
     * Fixed at 24 comments per page and sent as limit.
     */
    private final int PAGE_SIZE = 24;

    public GetFeedCommentsAction(String eventId, int page) {
        this.eventId = eventId;
        this.page = page;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        params.put("eventId", new SingleParamValue<>(eventId));
        // Unlike the likes and pins requests in this package, the page number is sent as is rather
        // than turned into an offset, so the server does the paging; page 3 is sent as page=3 with
        // limit=24.
        params.put("page", new SingleParamValue<>(page));
        params.put("limit", new SingleParamValue<>(PAGE_SIZE));
    }

    public int getPage() {
        return this.page;
    }

    @Override
    public RequestType getType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return "/activity/GetCommentsEvent";
    }
}
