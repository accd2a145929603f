package tn.phoenix.api.models.data.feed.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import tn.phoenix.api.models.data.feed.FeedCountersData.FeedCounters;
import tn.phoenix.api.models.data.feed.action.FeedComment;
import tn.phoenix.api.models.data.payment.CommunicationBannerData;

/**
 * Response to sending an event: the comment as sent (comment, createdAt and user) and the updated
 * counters.
 */
public class SendEventResponseData {

    @Expose
    private FeedComment comment;

    @Expose
    private FeedCounters counters;

    /**
     * The JSON key is "behavior_banner", spelled differently from the field.
     */
    @Expose
    @SerializedName("behavior_banner")
    private CommunicationBannerData behaviourBanner;

    public FeedComment getComment() {
        return comment;
    }

    public CommunicationBannerData getBehaviourBanner() {
        return behaviourBanner;
    }

    public FeedCounters getCounters() {
        return counters;
    }
}
