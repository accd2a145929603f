/*
 * Reads a user's recent pins from the nested object under recentUserPins. That object holds a list
 * of activities and a totalCount, both parsed from the JSON on their own.
 */
package tn.phoenix.api.models.data.feed.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import tn.phoenix.api.models.data.feed.FeedActivity;

public class UserPinBoardGraphData {

    @Expose
    @SerializedName("recentUserPins")
    private PinBoardResponse responseData;

    public PinBoardResponse getResponseData() {
        return responseData;
    }

    /**
     * Non-static inner class that keeps the events list and totalCount together as one parsed
     * object.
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
