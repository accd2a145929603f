/*
 * Handles the camera button of the photo upload bottom menu: every tap logs a tracking event and
 * posts a new ProfileSubscriptionEvent on the menu's event bus.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.event.photo.ProfileSubscriptionEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class CameraClickListener implements View.OnClickListener {
  final BottomMenuUserPhotos menu;
  CameraClickListener (BottomMenuUserPhotos value) {
    menu = value;
  }
  @Override
  public void onClick(View view) {
    // There is no selected-state check here, so repeated taps post repeated events.
    menu.trackingManager.trackEvent(Category.BOTTOM_MENU_PHOTO_UPLOAD, Action.CLICK, Label.CAMERA_BUTTON);
    menu.eventBus.post(new ProfileSubscriptionEvent());
  }
}
