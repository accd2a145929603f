/*
 * On click, records a tracking event for the settings screen name OK action. It then reads the
 * entered screen name from the fragment and hands it to the update method.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class ScreenNameClickListener implements View.OnClickListener {

    final ChangeScreenNameFragment screenNameFragment;

    ScreenNameClickListener(ChangeScreenNameFragment screenNameFragment) {
        this.screenNameFragment = screenNameFragment;
    }

    @Override
	public void onClick(View v) {
        // Tracking runs before the update, so the event is logged even if the update call fails.
        screenNameFragment.application.getTrackingManager().trackEvent(Category.SETTINGS_SCREENNAME, Action.CLICK, Label.OK);
		String enteredScreenName = screenNameFragment.getEnteredScreenName();
		screenNameFragment.onScreenNameUpdate(enteredScreenName);
	}
}
