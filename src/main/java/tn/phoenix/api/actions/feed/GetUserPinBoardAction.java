/*
 * Requests a user's recent pins through GraphAction by building a graph object that nests paging
 * and the user id under recentUserPins.
 */
package tn.phoenix.api.actions.feed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import tn.phoenix.api.actions.GraphAction;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.feed.response.UserPinBoardGraphData;

public class GetUserPinBoardAction extends GraphAction<ServerResponse<UserPinBoardGraphData>> {

    public static final int PAGE_SIZE = 24;

    private int page;

    public GetUserPinBoardAction(String userId, int page) {
        super(userId);
        this.page = page;
    }

    @Override
    protected JsonElement createGraphObject() {
        JsonObject data = new JsonObject();
        // Page is 1-based: page 2 gives offset 24 with limit 24.
        data.addProperty("offset", (page - 1) * PAGE_SIZE);
        data.addProperty("limit", PAGE_SIZE);
        data.addProperty("userId", getUserId());

        // The paging object is wrapped under the key recentUserPins, and this outer object is what
        // GraphAction receives.
        JsonObject recentlyViewedPinboardTopic = new JsonObject();
        recentlyViewedPinboardTopic.add("recentUserPins", data);
        return recentlyViewedPinboardTopic;
    }

    public int getPage() {
        return page;
    }
}
