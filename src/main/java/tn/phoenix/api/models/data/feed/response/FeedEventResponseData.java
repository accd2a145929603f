/*
 * Holds the activities listed under pinnedEventInfo. Each is a profile and event pair, compared
 * with the others by event id.
 */
package tn.phoenix.api.models.data.feed.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import tn.phoenix.api.models.data.feed.FeedActivity;

public class FeedEventResponseData {
    @Expose
    @SerializedName("pinnedEventInfo")
    private List<FeedActivity> activities;

    public List<FeedActivity> getActivities() {
        return activities;
    }
}
