/*
 * Remove-photo button handler. It records the click under the photo gallery category with the
 * remove label, then posts a new RemovePhotoEvent on the pager's event bus. The removal itself is
 * left to subscribers.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.event.photo.RemovePhotoEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class RemovePhotoClickListener implements View.OnClickListener {
    final BottomMenuUserPhotosPager pager;

    RemovePhotoClickListener(BottomMenuUserPhotosPager pager) {
        this.pager = pager;

    }

    public void onClick(View view) {
        pager.trackingManager.trackEvent(Category.BOTTOM_MENU_PHOTO_GALLERY,
                Action.CLICK, Label.REMOVE_PHOTO_BUTTON);
        pager.eventBus.post(new RemovePhotoEvent());
    }
}
