/*
 * Deferred call that shows, in the communications fragment, the chat room whose name was given at
 * construction.
 */
package com.galbeto.sdk.ui.fragment;

class ShowChatRoomRunnable implements Runnable {
    final CommunicationsFragment fragment;
    final String roomName;

    ShowChatRoomRunnable(CommunicationsFragment fragment, String roomName) {
        this.fragment = fragment;
        this.roomName = roomName;
    }

    public void run() {
        fragment.showChatRoom(this.roomName);
    }
}
