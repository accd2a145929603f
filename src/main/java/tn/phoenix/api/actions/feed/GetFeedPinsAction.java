/*
 * Fetches one page of pins on a feed event from /activity/PinsEvent using offset and limit; no
 * request type is overridden here, so ServerAction's default applies.
 */
package tn.phoenix.api.actions.feed;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.feed.response.FeedActionsResponseData;

public class GetFeedPinsAction extends ServerAction<ServerResponse<FeedActionsResponseData>> {

    protected String eventId;
    protected int page;
    private final int PAGE_SIZE = 24;

    public GetFeedPinsAction(String eventId, int page) {
        this.eventId = eventId;
        this.page = page;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        params.put("eventId", new SingleParamValue<>(eventId));
        // Offset is (page - 1) * 24, so page 2 asks for items 24 to 47.
        params.put("offset", new SingleParamValue<>((page - 1) * PAGE_SIZE));
        params.put("limit", new SingleParamValue<>(PAGE_SIZE));

    }

    public int getPage() {
        return this.page;
    }

    /**
     * Returns the same fixed 24 that is sent as limit.
     */
    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public String getUrl() {
        return "/activity/PinsEvent";
    }

}
