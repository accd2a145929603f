package tn.phoenix.api.data;

import com.google.gson.annotations.Expose;

/**
 * Counters parsed from activity_counters; each is 0 when its key is absent.
 */
@SuppressWarnings("unused")
public class ProfileActivityCounters {
    /**
     * Not exposed, so an Expose-only Gson neither reads nor writes this back-reference.
     */
    final Profile profile;
    @Expose
    public int wink;
    @Expose
    public int view;
    @Expose
    public int mail;
    @Expose
    public int news_feed;
    @Expose
    public int favourite;

    /**
     * Gson cannot call this constructor, so parsed instances keep profile null.
     */
    public ProfileActivityCounters(Profile profile) {
        this.profile = profile;
    }
}
