/*
 * Handles the gallery button of the photo upload bottom menu: each tap logs a tracking event and
 * posts a new PhotoAddedEvent on the menu's event bus, whatever the button's state.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.event.photo.PhotoAddedEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class GalleryClickListener implements View.OnClickListener {
  final BottomMenuUserPhotos menu;
  GalleryClickListener (BottomMenuUserPhotos value) {
    menu = value;
  }
  @Override
  public void onClick(View view) {
    menu.trackingManager.trackEvent(Category.BOTTOM_MENU_PHOTO_UPLOAD, Action.CLICK, Label.GALLERY_BUTTON);
    menu.eventBus.post(new PhotoAddedEvent());
  }
}
