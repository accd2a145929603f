/*
 * A click chooses the screen by the event's activity type: a status update opens the status screen
 * with the activity set on it, and any other type opens the photo screen, which gets the event id
 * and a flag to show comments in its arguments plus the activity.
 */
package com.galbeto.sdk.ui.widget.feed;

import android.os.Bundle;
import android.view.View;

import com.galbeto.sdk.ui.fragment.FeedPhotoFragment;
import com.galbeto.sdk.ui.fragment.FeedStatusFragment;

import tn.phoenix.api.models.data.feed.event.FeedEvent;

/**
 * Opens the section's event with its comments: a photo in the photo screen, a status in the
 * status screen.
 */
class ActionsCommentClickListener implements View.OnClickListener {

	final FeedActionsSection section;

	ActionsCommentClickListener(FeedActionsSection section) {
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		// Every type other than UPDATE_STATUS, photo events included, goes to the photo screen.
		if (section.activity.getEvent().getActivityType() == FeedEvent.ActivityType.UPDATE_STATUS) {
			FeedStatusFragment fragment = new FeedStatusFragment();
			fragment.setActivity(section.activity);
			section.application.getFragmentMediator().showFeedScreen(fragment);
		} else {
			FeedPhotoFragment fragment = new FeedPhotoFragment();
			Bundle args = new Bundle();
			args.putString(FeedPhotoFragment.ARG_EVENT_ID, section.activity.getEvent().getId());
			args.putBoolean(FeedPhotoFragment.ARG_SHOW_COMMENTS, true);
			fragment.setArguments(args);
			fragment.setActivity(section.activity);
			section.application.getFragmentMediator().showFeedScreen(fragment);
		}
	}
}
