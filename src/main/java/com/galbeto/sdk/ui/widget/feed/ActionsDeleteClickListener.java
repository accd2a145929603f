package com.galbeto.sdk.ui.widget.feed;

import android.view.View;

import tn.phoenix.api.actions.feed.DeleteFeedEventAction;

/**
 * Deletes the section's activity (only shown for the user's own events).
 */
class ActionsDeleteClickListener implements View.OnClickListener {

	final FeedActionsSection section;

	ActionsDeleteClickListener(FeedActionsSection section) {
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		section.application.getNetworkManager().executeAction(new DeleteFeedEventAction(section.activity));
	}
}
