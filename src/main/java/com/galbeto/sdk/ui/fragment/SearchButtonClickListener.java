/*
 * Handles taps on the search button of BottomMenuNavigation, logging a tracking event and posting
 * the shared ConnectionEvent instance unless the button is already selected.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.state.instance.ConnectionEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class SearchButtonClickListener implements View.OnClickListener
{
  final BottomMenuNavigation menu;
  SearchButtonClickListener(BottomMenuNavigation value)
  {
    menu = value;
  }
	@Override
	public void onClick(View v)
	{
		// The selected check stops repeat taps on the active button from being tracked or posted
		// again.
		if (!menu.buttonSearch.isSelected())
		{
			menu.trackingManager.trackEvent(Category.BOTTOM_MENU_HOME, Action.CLICK, Label.SEARCH);
			menu.eventBus.post(ConnectionEvent.getInstance());
		}
	}
}
