/*
 * A tap takes the attachment stored as the tapped view's tag and gives its event id and photo url
 * to a new photo screen in the feed area; no activity object is set on it.
 */
package com.galbeto.sdk.ui.widget.feed;

import android.os.Bundle;
import android.view.View;

import com.galbeto.sdk.ui.fragment.FeedPhotoFragment;

import tn.phoenix.api.models.data.feed.event.FeedAttachSharedPinBoard;

/**
 * Opens the photo event behind a tapped pinboard photo; the photo's url shows while the event
 * loads.
 */
class PinBoardPhotoClickListener implements View.OnClickListener {

	final FeedItemPinBoardShared item;

	PinBoardPhotoClickListener(FeedItemPinBoardShared item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Each view wired to this listener must carry a FeedAttachSharedPinBoard as its tag;
		// another tag type throws ClassCastException and a missing tag a NullPointerException.
		FeedAttachSharedPinBoard photo = (FeedAttachSharedPinBoard) v.getTag();
		FeedPhotoFragment fragment = new FeedPhotoFragment();
		Bundle args = new Bundle();
		args.putString(FeedPhotoFragment.ARG_EVENT_ID, photo.getEventId());
		args.putString(FeedPhotoFragment.ARG_PHOTO_URL, photo.getPhotoUrl());
		fragment.setArguments(args);
		item.application.getFragmentMediator().showFeedScreen(fragment);
	}
}
