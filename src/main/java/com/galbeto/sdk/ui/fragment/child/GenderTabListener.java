/*
 * Maps the chat room's gender tabs to a filter on the user list fragment and refreshes the list on
 * each selection.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.support.design.widget.TabLayout.Tab;

import com.galbeto.sdk.ui.widget.TabSelectionAdapter;

import tn.phoenix.api.models.data.profile.Gender;

class GenderTabListener extends TabSelectionAdapter {

    final ChatRoomUserListFragment chatRoomUserListFragment;
    final Tab firstTab;
    final Tab secondTab;

    GenderTabListener(ChatRoomUserListFragment chatRoomUserListFragment, Tab firstTab, Tab secondTab) {

        this.chatRoomUserListFragment = chatRoomUserListFragment;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
    }

    @Override
    public void onTabSelected(Tab tab) {
        // Tabs are matched by identity. The first clears the filter to null and the second sets
        // MALE. Any other tab, such as a third, sets FEMALE.
        if (tab == firstTab) {
            chatRoomUserListFragment.currentFilter = null;
        } else if (tab == secondTab) {
            chatRoomUserListFragment.currentFilter = Gender.MALE;
        } else {
            chatRoomUserListFragment.currentFilter = Gender.FEMALE;
        }
        // The refresh runs after the filter is written, so it sees the new value.
        chatRoomUserListFragment.refresh();
    }
}
