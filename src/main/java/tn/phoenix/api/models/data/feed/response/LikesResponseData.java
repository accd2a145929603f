/*
 * Holds the likes on an event, read from likesEvent. Each entry gives the liking user, a date and
 * an isNew flag.
 */
package tn.phoenix.api.models.data.feed.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import tn.phoenix.api.models.data.feed.action.FeedLike;

public class LikesResponseData {

    @Expose
    @SerializedName("likesEvent")
    private List<FeedLike> likes;

    public List<FeedLike> getLikes() {
        return likes;
    }
}
