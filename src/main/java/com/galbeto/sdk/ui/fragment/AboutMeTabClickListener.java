/*
 * Handles a click on the about-me tab of a user profile's bottom menu. It records a click tracking
 * event, then posts the AboutMeTabEvent instance from getInstance on the profile's event bus for
 * subscribers to react to.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.state.instance.AboutMeTabEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class AboutMeTabClickListener implements View.OnClickListener {
    final BottomMenuUserProfile profile;

    AboutMeTabClickListener(BottomMenuUserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        profile.trackingManager.trackEvent(Category.BOTTOM_MENU_USER_PROFILE, Action.CLICK,
                Label.ABOUT_ME_TAB);
        AboutMeTabEvent ev = AboutMeTabEvent.getInstance();
        profile.eventBus.post(ev);
    }
}
