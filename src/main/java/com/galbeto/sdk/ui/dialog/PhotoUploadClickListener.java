/*
 * Shared click handler for the photo upload dialog's buttons. It dismisses the dialog first, then
 * tells the buttons apart by comparing the clicked view with the dialog's button fields, and posts
 * one event per button.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

import com.galbeto.sdk.event.photo.PhotoAddedEvent;
import com.galbeto.sdk.event.photo.PhotoRemovedEvent;
import com.galbeto.sdk.event.photo.ProfileSubscriptionEvent;

class PhotoUploadClickListener implements View.OnClickListener {

    final PhotoUploadDialog dialog;

    PhotoUploadClickListener(PhotoUploadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // cameraButton posts ProfileSubscriptionEvent, galleryButton posts PhotoAddedEvent, and
        // facebookButton posts PhotoRemovedEvent; any other view only dismisses the dialog.
        if (v.equals(dialog.cameraButton)) {
            dialog.application.getEventBus().post(new ProfileSubscriptionEvent());
        } else if (v.equals(dialog.galleryButton)) {
            dialog.application.getEventBus().post(new PhotoAddedEvent());
        } else if (v.equals(dialog.facebookButton)) {
            dialog.application.getEventBus().post(new PhotoRemovedEvent());
        }
    }
}
