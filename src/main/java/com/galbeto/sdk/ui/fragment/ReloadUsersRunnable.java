/*
 * Requests a user reload by posting a new ReloadUsersEvent on the application event bus, then
 * refreshes the users-list menu item.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.event.ReloadUsersEvent;

class ReloadUsersRunnable implements Runnable {
    final CommunicationsFragment fragment;

    ReloadUsersRunnable(CommunicationsFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.getApplication().getEventBus().post(new ReloadUsersEvent());
        fragment.refreshUsersListMenuItemVisibility();
    }
}
