/*
 * Wink button handler. It records the click and posts the WinkEvent instance from getInstance on
 * the profile's event bus.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.state.instance.WinkEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class WinkClickListener implements View.OnClickListener {
    final BottomMenuUserProfile profile;

    WinkClickListener(BottomMenuUserProfile profile) {
        this.profile = profile;

    }

    public void onClick(View v) {
        profile.trackingManager.trackEvent(Category.BOTTOM_MENU_USER_PROFILE, Action.CLICK,
                Label.WINK_BUTTON);
        WinkEvent ev = WinkEvent.getInstance();
        profile.eventBus.post(ev);
        // Runs on every click after the event is posted, whatever the subscribers do with it.
        profile.setWinkButtonState(false);
    }
}
