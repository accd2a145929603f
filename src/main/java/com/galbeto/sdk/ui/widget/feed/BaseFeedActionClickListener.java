package com.galbeto.sdk.ui.widget.feed;

import android.view.View;

/**
 * Opens the profile of the member who liked, pinned or commented.
 */
class BaseFeedActionClickListener implements View.OnClickListener {

	final BaseFeedActionView view;

	BaseFeedActionClickListener(BaseFeedActionView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.user != null) {
			view.application.getFragmentMediator().showProfile(view.user);
		}
	}
}
