/*
 * Pairs a user with a feed event and treats two activities as the same when their events carry
 * equal, non-null ids.
 */
package tn.phoenix.api.data.feed;

import com.google.gson.annotations.Expose;

import tn.phoenix.api.data.User;
import tn.phoenix.api.data.feed.event.FeedEvent;

public class FeedActivity {
	@Expose
    private User user;
	
	@Expose
	protected FeedEvent event;

	public User getUser() {
		return user;
	}

	@Override
	public boolean equals(Object o) {
		// The result stays false unless both events and both ids are non-null; then the ids'
		// equals decides, which keeps it consistent with hashCode.
		boolean result = false;
		if (o != null) {
			final FeedActivity castedObject = (FeedActivity) o;
			if (event != null && castedObject.getEvent() != null
					&& castedObject.getEvent().getId() != null && getEvent().getId() != null){
					result = castedObject.getEvent().getId()
							.equals(getEvent().getId());
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		return event != null && event.getId() != null ? event.getId().hashCode() : 0;
	}

	public FeedEvent getEvent() {
		return event;
	}
}
