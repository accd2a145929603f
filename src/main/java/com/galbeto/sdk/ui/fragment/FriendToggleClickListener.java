package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.event.profile.AddFriendEvent;
import com.galbeto.sdk.state.instance.ProfileRemovedEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class FriendToggleClickListener implements View.OnClickListener {
    final BottomMenuUserProfile profile;

    FriendToggleClickListener(BottomMenuUserProfile profile) {
        this.profile = profile;

    }

    public void onClick(View v) {
        // The branch follows the friend status at click time. A friend gets ProfileRemovedEvent
        // and the remove label; anyone else gets AddFriendEvent and the add label. The status
        // itself is not changed here.
        if (profile.userManager.isFriend(profile.user)) {
            profile.trackingManager
                    .trackEvent(Category.BOTTOM_MENU_USER_PROFILE,
                            Action.CLICK,
                            Label.REMOVE_FROM_FRIENDS);
            ProfileRemovedEvent ev = ProfileRemovedEvent
                    .getInstance();
            profile.eventBus.post(ev);
        } else {
            profile.trackingManager
                    .trackEvent(Category.BOTTOM_MENU_USER_PROFILE,
                            Action.CLICK,
                            Label.ADD_TO_FRIENDS);
            AddFriendEvent ev = AddFriendEvent
                    .getInstance();
            profile.eventBus.post(ev);
        }
    }
}
