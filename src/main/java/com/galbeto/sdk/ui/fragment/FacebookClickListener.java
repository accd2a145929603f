/*
 * Handles the Facebook button of the photo upload bottom menu: each tap logs a tracking event and
 * posts a new PhotoRemovedEvent on the menu's event bus, with no selected-state check.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.event.photo.PhotoRemovedEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class FacebookClickListener implements View.OnClickListener {
  final BottomMenuUserPhotos menu;
  FacebookClickListener (BottomMenuUserPhotos value) {
    menu = value;
  }
  @Override
  public void onClick(View v) {
    menu.trackingManager.trackEvent(Category.BOTTOM_MENU_PHOTO_UPLOAD, Action.CLICK, Label.FACEBOOK_BUTTON);
    menu.eventBus.post(new PhotoRemovedEvent());
  }
}
