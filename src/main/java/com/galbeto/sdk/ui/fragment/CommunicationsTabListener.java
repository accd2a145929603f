/*
 * Keeps the communications fragment in step with its tab bar. When a tab is selected, it stores
 * the tab's position in the fragment and re-applies any current chat selection to that tab's list.
 * It then refreshes the users-list menu item. Reselecting or leaving a tab does nothing.
 */
package com.galbeto.sdk.ui.fragment;

import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;

import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.ui.communications.CommunicationsChat;

class CommunicationsTabListener implements OnTabSelectedListener {
    final CommunicationsFragment fragment;

    CommunicationsTabListener(CommunicationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(Tab tab) {
        // Stored before showSelectedChat runs, because that method reads currentTab to pick its
        // branch.
        fragment.currentTab = tab.getPosition();
        if (fragment.selectedChat != null) {
            showSelectedChat(fragment.selectedChat);
        }
        fragment.refreshUsersListMenuItemVisibility();
    }

    protected void showSelectedChat(CommunicationsChat chat) {
        // Position 1 targets the chat-rooms list and position 0 the private-chats list. The other
        // list's selection is cleared, so only one list marks a chat. Any other position changes
        // nothing.
        if (fragment.currentTab == 1) {
            fragment.trackSelectEvent(Label.CHAT_ROOM);
            fragment.getPrivateChatsFragment().clearSelection();
            fragment.getChatRoomsFragment().setChatSelected(fragment.selectedChat.getUserId());
        } else if (fragment.currentTab == 0) {
            fragment.trackSelectEvent(Label.PRIVATE_CHAT);
            fragment.getChatRoomsFragment().clearSelection();
            fragment.getPrivateChatsFragment().setChatSelected(fragment.selectedChat);
        }

    }

    @Override
    public void onTabReselected(Tab tab) {

    }

    @Override
    public void onTabUnselected(Tab tab) {

    }
}
