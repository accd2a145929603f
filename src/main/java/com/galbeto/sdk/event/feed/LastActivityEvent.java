package com.galbeto.sdk.event.feed;

import com.galbeto.sdk.model.SDKFeedActivity;

/**
 * Carries the feed activity last shown to the user.
 */
public class LastActivityEvent {
	private final SDKFeedActivity feedActivity;

	public LastActivityEvent(SDKFeedActivity feedActivity) {
		this.feedActivity = feedActivity;
	}

	public SDKFeedActivity getFeedActivity() {
		return feedActivity;
	}
}
