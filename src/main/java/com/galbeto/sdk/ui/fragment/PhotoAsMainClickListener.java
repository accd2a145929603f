/*
 * Photo-as-main button handler for the photo gallery pager. It records a click tracking event
 * under the photo gallery category, then posts a new PhotoAsMainEvent on the pager's event bus for
 * subscribers to act on.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.event.photo.PhotoAsMainEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class PhotoAsMainClickListener implements View.OnClickListener {
    final BottomMenuUserPhotosPager pager;

    PhotoAsMainClickListener(BottomMenuUserPhotosPager pager) {
        this.pager = pager;

    }

    public void onClick(View view) {
        pager.trackingManager.trackEvent(Category.BOTTOM_MENU_PHOTO_GALLERY,
                Action.CLICK, Label.PHOTO_AS_MAIN_BUTTON);
        pager.eventBus
                .post(new PhotoAsMainEvent());
    }
}
