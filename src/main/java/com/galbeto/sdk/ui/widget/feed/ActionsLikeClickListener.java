package com.galbeto.sdk.ui.widget.feed;

import android.view.View;

/**
 * Likes or unlikes the section's activity as the box now shows; the box stays disabled until the
 * server answers.
 */
class ActionsLikeClickListener implements View.OnClickListener {

	final FeedActionsSection section;

	ActionsLikeClickListener(FeedActionsSection section) {
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		section.likeCheckBox.setEnabled(false);
		if (section.likeCheckBox.isChecked()) {
			section.application.getFeedManager().likeActivity(section.activity);
		} else {
			section.application.getFeedManager().unlikeActivity(section.activity);
		}
	}
}
