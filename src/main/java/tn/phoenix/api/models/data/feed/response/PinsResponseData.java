/*
 * Holds the pins on an event, read from pinsEvent. Each entry gives the pinning user, a date and
 * an isNew flag.
 */
package tn.phoenix.api.models.data.feed.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import tn.phoenix.api.models.data.feed.action.FeedPin;

public class PinsResponseData {
    @Expose
    @SerializedName("pinsEvent")
    private List<FeedPin> pins;

    public List<FeedPin> getPins() {
        return pins;
    }
}
