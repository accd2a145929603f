/*
 * A tap builds a pinboard screen for the item's member, passing the user as a parcelable argument
 * and setting the shared pinboard event on the fragment, then shows it in the feed area.
 */
package com.galbeto.sdk.ui.widget.feed;

import android.os.Bundle;
import android.view.View;

import com.galbeto.sdk.ui.fragment.PinBoardFragment;

/**
 * Opens the pinboard the member shared.
 */
class PinBoardHeaderClickListener implements View.OnClickListener {

	final FeedItemPinBoardShared item;

	PinBoardHeaderClickListener(FeedItemPinBoardShared item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		PinBoardFragment fragment = new PinBoardFragment();
		Bundle args = new Bundle();
		args.putParcelable(PinBoardFragment.EXTRAS_KEY_USER, item.activity.getSdkUser());
		fragment.setArguments(args);
		fragment.setPinBoardFeedEvent(item.activity);
		item.application.getFragmentMediator().showFeedScreen(fragment);
	}
}
