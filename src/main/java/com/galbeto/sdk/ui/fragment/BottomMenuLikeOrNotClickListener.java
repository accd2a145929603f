/*
 * Click handler on the like-or-not bottom menu that records a tracking event for the profile
 * button and then posts an OpenProfileEvent on the menu's event bus.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.galbeto.sdk.event.menu.OpenProfileEvent;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class BottomMenuLikeOrNotClickListener implements OnClickListener
{
	final BottomMenuLikeOrNot bottomMenu;
	
	BottomMenuLikeOrNotClickListener(final BottomMenuLikeOrNot bottomMenu)
	{
		this.bottomMenu = bottomMenu;
	}

	@Override
	public void onClick(final View view)
	{
		bottomMenu.trackingManager.trackEvent(GATracking.Category.BOTTOM_MENU_USER_PROFILE,GATracking.Action.CLICK,GATracking.Label.LIKE_OR_NOT_PROFILE_BUTTON);
		// Opening the profile is left to whoever subscribes to this event; the listener holds no
		// reference to a target screen.
		bottomMenu.eventBus.post(new OpenProfileEvent());
	}
}
