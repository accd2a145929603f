/*
 * Handles taps on the favorites button of BottomMenuNavigation, logging a tracking event labelled
 * FRIENDS and posting the shared NotificationEvent instance.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.state.instance.NotificationEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class FavoritesButtonClickListener implements View.OnClickListener
{
  final BottomMenuNavigation menu;
  FavoritesButtonClickListener(BottomMenuNavigation value)
  {
    menu = value;
  }
	@Override
	public void onClick(View v)
	{
		// Nothing happens if the button is already selected.
		if (!menu.buttonFavorites.isSelected())
		{
			menu.trackingManager.trackEvent(Category.BOTTOM_MENU_HOME, Action.CLICK, Label.FRIENDS);
			menu.eventBus.post(NotificationEvent.getInstance());
		}
	}
}
