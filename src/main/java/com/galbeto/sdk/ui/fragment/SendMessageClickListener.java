/*
 * Send-message button handler for a user profile's bottom menu. It records the click with the send
 * message label, then posts the ProfileMediatorEvent instance from getInstance on the profile's
 * event bus for subscribers to handle.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.state.instance.ProfileMediatorEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class SendMessageClickListener implements View.OnClickListener {
    final BottomMenuUserProfile profile;

    SendMessageClickListener(BottomMenuUserProfile profile) {
        this.profile = profile;

    }

    public void onClick(View v) {
        profile.trackingManager
                .trackEvent(Category.BOTTOM_MENU_USER_PROFILE,
                        Action.CLICK, Label.SEND_MESSAGE_BUTTON);
        ProfileMediatorEvent ev = ProfileMediatorEvent
                .getInstance();
        profile.eventBus.post(ev);
    }
}
