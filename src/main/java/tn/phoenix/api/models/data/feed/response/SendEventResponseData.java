package tn.phoenix.api.models.data.feed.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import tn.phoenix.api.models.data.feed.FeedCountersData.FeedCounters;
import tn.phoenix.api.models.data.feed.action.FeedComment;
import tn.phoenix.api.models.data.payment.CommunicationBannerData;

/**
 * Response to sending an event. It extends FeedComment, so it also parses comment, createdAt and
 * user, alongside the updated counters.
 */
public class SendEventResponseData extends FeedComment {

    @Expose
    private FeedCounters counters;

    /**
     * The JSON key is "behavior_banner", spelled differently from the field.
     */
    @Expose
    @SerializedName("behavior_banner")
    private CommunicationBannerData behaviourBanner;

    public CommunicationBannerData getBehaviourBanner() {
        return behaviourBanner;
    }

    public FeedCounters getCounters() {
        return counters;
    }
}
