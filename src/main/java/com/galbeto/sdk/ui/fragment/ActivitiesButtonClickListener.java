/*
 * Reacts to taps on the activities button of BottomMenuNavigation by logging a tracking event and
 * posting the single ShowActivitiesEvent instance on the menu's event bus.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.event.navigation.ShowActivitiesEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class ActivitiesButtonClickListener implements View.OnClickListener {
    final BottomMenuNavigation menu;

    ActivitiesButtonClickListener(BottomMenuNavigation value) {
        menu = value;
    }

    @Override
	public void onClick(View v)	{
                // A tap while the button is already selected is ignored.
                if (!menu.buttonActivities.isSelected())
		{
			menu.trackingManager.trackEvent(Category.BOTTOM_MENU_HOME, Action.CLICK, Label.ACTIVITY);
      menu.eventBus.post(ShowActivitiesEvent.getInstance());
		}
	}
}
