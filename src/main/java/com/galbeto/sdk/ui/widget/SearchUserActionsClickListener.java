/*
 * Sends a click to the matching handler of the user-actions section by comparing the clicked view
 * with its chat, wink and favourite buttons. Any other view is ignored.
 */
package com.galbeto.sdk.ui.widget;

import android.view.View;

class SearchUserActionsClickListener implements View.OnClickListener {
	final SearchUserActionsSection userActions;

	SearchUserActionsClickListener(SearchUserActionsSection userActions) {
		this.userActions = userActions;
	}

	@Override
	public void onClick(View v) {
		// View does not override equals, so each branch is an identity check against a button
		// field.
		if (v.equals(userActions.chatButton)) {
			userActions.onChatClicked(v);
		} else if (v.equals(userActions.winkButton)) {
			userActions.onWinkClicked(v);
		} else if (v.equals(userActions.favoriteButton)) {
			userActions.onFavoriteClicked(v);
		}
	}
}
