package com.galbeto.sdk.ui.widget;

import android.view.View;

/**
 * Hands a tapped action button to the section's handler for the action in the button's tag.
 */
class ActionClickListener implements View.OnClickListener {

	final UserActionsSection section;

	ActionClickListener(UserActionsSection section) {
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		Object action = v.getTag();
		if (action == UserAction.CHAT) {
			section.onChatClick(v);
		} else if (action == UserAction.MAIL) {
			section.onMailClick(v);
		} else if (action == UserAction.WINK) {
			section.onWinkClick(v);
		} else if (action == UserAction.FAVORITE) {
			section.onFavoriteClick(v);
		}
	}
}
