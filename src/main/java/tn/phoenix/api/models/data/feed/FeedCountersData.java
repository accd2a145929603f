/*
 * Wraps the like, pin and comment counts returned for a feed event. Any count the JSON omits stays
 * 0.
 */
package tn.phoenix.api.models.data.feed;

import com.google.gson.annotations.Expose;

public class FeedCountersData {

    @Expose
    private FeedCounters counters;

    public FeedCounters getCounters() {
        return counters;
    }

    /**
     * Non-static inner class. The send-event response imports it on its own and uses it as the
     * type of its counters field.
     */
    public class FeedCounters {

        @Expose
        private int countLikes;
        @Expose
        private int countPins;
        @Expose
        private int countComments;

        public int getCountLikes() {
            return countLikes;
        }

        public int getCountPins() {
            return countPins;
        }

        public int getCountComments() {
            return countComments;
        }
    }
}
