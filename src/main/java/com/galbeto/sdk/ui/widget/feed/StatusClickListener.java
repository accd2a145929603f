/*
 * A tap opens the status screen in the feed area with the item's activity set on it; unlike the
 * photo screen, no arguments bundle is passed.
 */
package com.galbeto.sdk.ui.widget.feed;

import android.view.View;

import com.galbeto.sdk.ui.fragment.FeedStatusFragment;

/**
 * Opens the status in the status screen, with its comments.
 */
class StatusClickListener implements View.OnClickListener {

	final FeedItemUpdateStatus item;

	StatusClickListener(FeedItemUpdateStatus item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		FeedStatusFragment fragment = new FeedStatusFragment();
		fragment.setActivity(item.activity);
		item.application.getFragmentMediator().showFeedScreen(fragment);
	}
}
