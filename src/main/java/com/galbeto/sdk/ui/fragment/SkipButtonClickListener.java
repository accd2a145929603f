/*
 * Handles the skip button of BottomMenuLikeOrNot: every tap logs a tracking event and posts a new
 * SkipUserEvent on the menu's event bus, with no selected-state check.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.event.menu.SkipUserEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class SkipButtonClickListener implements View.OnClickListener {
    final BottomMenuLikeOrNot menu;

    SkipButtonClickListener(BottomMenuLikeOrNot value) {
        menu = value;
    }

    @Override
    public void onClick(View v) {
      menu.trackingManager.trackEvent(Category.BOTTOM_MENU_SKIP_PROFILE, Action.CLICK, Label.SKIP_BUTTON);
        menu.eventBus.post(new SkipUserEvent());
    }
}
