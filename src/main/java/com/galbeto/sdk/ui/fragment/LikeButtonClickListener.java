/*
 * Handles the like button of BottomMenuLikeOrNot: each tap logs a tracking event and posts a new
 * LikeUserEvent on the menu's event bus, with no selected-state check.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.event.menu.LikeUserEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class LikeButtonClickListener implements View.OnClickListener {
  final BottomMenuLikeOrNot menu;
  LikeButtonClickListener (BottomMenuLikeOrNot value) {
      menu = value;
  }
  @Override
  public void onClick(View v) {
    menu.trackingManager.trackEvent(Category.BOTTOM_MENU_LIKE, Action.CLICK, Label.LIKE_BUTTON);
    menu.eventBus.post(new LikeUserEvent());
  }
}
