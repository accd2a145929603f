/*
 * Pairs a feed event with the profile of its user, as parsed from feed responses. Both equality
 * and hashing rest only on the event id. Lists and sets therefore treat two activities with the
 * same event id as the same entry, even when their users differ.
 */
package tn.phoenix.api.models.data.feed;

import com.google.gson.annotations.Expose;

import tn.phoenix.api.models.data.feed.event.FeedEvent;
import tn.phoenix.api.models.data.profile.Profile;

public class FeedActivity {

    @Expose
    private Profile user;
    @Expose
    protected FeedEvent event;

    public Profile getUser() {
        return user;
    }

    @Override
    public boolean equals(Object object) {
        boolean sameId = false;
        if (object != null) {

            FeedActivity that = (FeedActivity) object;
            // Two activities are equal only when both have an event, both event ids are non-null
            // and the ids match. An activity with no event id is equal to no activity, itself
            // included.
            if (this.event != null &&
                    that.getEvent() != null &&
                    that.getEvent().getId() != null &&
                    this.getEvent().getId() != null) {
                sameId = that.getEvent().getId().equals(getEvent().getId());
            }
        }

        return sameId;
    }

    @Override
    public int hashCode() {
        // Hashes the event id, which keeps hashing in line with equals. Every activity without an
        // event id hashes to 0.
        if (event != null && event.getId() != null) {
            return event.getId().hashCode();
        }
        return 0;
    }

    public FeedEvent getEvent() {
        return event;
    }
}
