/*
 * The click has already toggled the box, so its new state picks pin or unpin; the section's pin
 * display is then updated at once rather than after the server answers.
 */
package com.galbeto.sdk.ui.widget.feed;

import android.view.View;
import android.widget.CheckBox;

/**
 * Pins or unpins the section's activity as the box now shows.
 */
class ActionsPinClickListener implements View.OnClickListener {

	final FeedActionsSection section;

	ActionsPinClickListener(FeedActionsSection section) {
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		boolean pinned = ((CheckBox) v).isChecked();
		if (pinned) {
			section.application.getFeedManager().pinActivity(section.activity);
		} else {
			section.application.getFeedManager().unpinActivity(section.activity);
		}
		section.updatePinState(pinned);
	}
}
