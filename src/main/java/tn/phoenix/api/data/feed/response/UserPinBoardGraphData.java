/*
 * Gson model for a pin-board reply whose payload sits under the recentUserPins key and wraps a
 * list of feed activities with a separately sent total count.
 */
package tn.phoenix.api.data.feed.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import tn.phoenix.api.data.feed.FeedActivity;

public class UserPinBoardGraphData {

    @Expose
    @SerializedName("recentUserPins")
    private PinBoardResponse responseData;

    public PinBoardResponse getResponseData() {
        return responseData;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing
     * UserPinBoardGraphData.
     */
    public class PinBoardResponse {

        @Expose
        private List<FeedActivity> events;
        @Expose
        private int totalCount;

        public List<FeedActivity> getEvents() {
            return events;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
