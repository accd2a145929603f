/*
 * Fetches one page of a user's feed events with a GET to /liveActivity/GetUserEvents, reading them
 * as a list of FeedActivity.
 */
package tn.phoenix.api.actions.feed;

import java.util.List;
import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.feed.FeedActivity;

public class UserUpdatesAction extends ServerAction<ServerResponse<List<FeedActivity>>> {

    /**
     * Public and static, so the page size of 24 can be read without an instance.
     */
    public static final int PAGE_SIZE = 24;

    private String userId;
    private int page;

    public UserUpdatesAction(String userId, int page) {
        this.userId = userId;
        this.page = page;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // Page is 1-based: page 1 gives offset 0 and page 4 gives offset 72, each with limit 24.
        params.put("offset", new SingleParamValue<>((page - 1) * PAGE_SIZE));
        params.put("limit", new SingleParamValue<>(PAGE_SIZE));
        params.put("userId", new SingleParamValue<>(userId));
    }

    public int getPage() {
        return page;
    }

    @Override
    public RequestType getType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return "/liveActivity/GetUserEvents";
    }
}
