/*
 * Opens the communications pane, then refreshes the users-list menu item to match the new pane
 * state.
 */
package com.galbeto.sdk.ui.fragment;

class OpenPaneRunnable implements Runnable {
    final CommunicationsFragment fragment;

    OpenPaneRunnable(CommunicationsFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.openPane();
        fragment.refreshUsersListMenuItemVisibility();
    }
}
