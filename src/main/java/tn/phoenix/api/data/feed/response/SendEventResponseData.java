/*
 * Holds the Gson-read reply to sending a feed event: the resulting comment, an optional banner
 * read from the behavior_banner key, and the updated feed counters. Only getters are offered, so
 * Gson fills the fields and callers just read them.
 */
package tn.phoenix.api.data.feed.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import tn.phoenix.api.data.feed.FeedCountersData.FeedCounters;
import tn.phoenix.api.models.data.feed.action.FeedComment;
import tn.phoenix.api.models.data.payment.CommunicationBannerData;

public class SendEventResponseData {

    @Expose
    private FeedComment comment;
    @Expose
    @SerializedName("behavior_banner")
    private CommunicationBannerData behaviourBanner;
    @Expose
    private FeedCounters counters;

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
