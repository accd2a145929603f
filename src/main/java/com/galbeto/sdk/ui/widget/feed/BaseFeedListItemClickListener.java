package com.galbeto.sdk.ui.widget.feed;

import android.view.View;

/**
 * Opens the profile of the member the feed item is about.
 */
class BaseFeedListItemClickListener implements View.OnClickListener {

	final BaseFeedListItem item;

	BaseFeedListItemClickListener(BaseFeedListItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.application.getFragmentMediator().showUserProfile(item.activity.getSdkUser());
	}
}
