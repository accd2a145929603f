/*
 * Posts a new AddPhotoEvent on the pager's event bus on each click, with no tracking event, and
 * leaves the handling to bus subscribers.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.event.photo.AddPhotoEvent;

class AddPhotoClickListener implements View.OnClickListener {
    final BottomMenuUserPhotosPager pager;

    AddPhotoClickListener(BottomMenuUserPhotosPager pager) {
        this.pager = pager;

    }

    public void onClick(View v) {
        pager.eventBus.post(new AddPhotoEvent());
    }
}
