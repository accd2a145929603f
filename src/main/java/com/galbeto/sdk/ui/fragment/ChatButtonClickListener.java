/*
 * Handles taps on the chat button of BottomMenuNavigation, logging a tracking event and posting
 * the shared ProfileUpdateEvent instance when the button is not already selected.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.state.instance.ProfileUpdateEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class ChatButtonClickListener implements View.OnClickListener
{
  final BottomMenuNavigation menu;
  ChatButtonClickListener (BottomMenuNavigation value)
  {
    menu = value;
  }
	@Override
	public void onClick(View v)
	{
		// Skipped while selected, so re-tapping the current button posts nothing.
		if (!menu.buttonChat.isSelected())
		{
			menu.trackingManager.trackEvent(Category.BOTTOM_MENU_HOME, Action.CLICK, Label.CHAT);
			menu.eventBus.post(ProfileUpdateEvent.getInstance());
		}
	}
}
