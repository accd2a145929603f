/*
 * Maps a tap on one of the three option buttons, by view id, to an event posted on the
 * application's event bus. The menu is hidden after every tap, including taps on ids that match
 * none of the three.
 */
package com.galbeto.sdk.ui.brick.bnlikeprofile;

import android.view.View;

import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.photo.PhotoAddedEvent;
import com.galbeto.sdk.event.photo.PhotoRemovedEvent;
import com.galbeto.sdk.event.photo.ProfileSubscriptionEvent;

class UploadOptionClickListener implements View.OnClickListener {
    final UploadPhotoMenuBN menu;

    UploadOptionClickListener(UploadPhotoMenuBN menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.add_photo_camera) {
            menu.application.getEventBus().post(new ProfileSubscriptionEvent());
        } else if (v.getId() == ViewIds.add_photo_gallery) {
            menu.application.getEventBus().post(new PhotoAddedEvent());
        } else if (v.getId() == ViewIds.add_photo_fb) {
            menu.application.getEventBus().post(new PhotoRemovedEvent());
        }
        menu.hide();
    }
}
