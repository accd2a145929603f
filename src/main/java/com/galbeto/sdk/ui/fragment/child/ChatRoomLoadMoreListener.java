/*
 * Lets the chat room user list ask its fragment to load more users when the list signals it needs
 * them.
 */
package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.callback.LoadMoreListener;

class ChatRoomLoadMoreListener implements LoadMoreListener {

    final ChatRoomUserListFragment chatRoomUserListFragment;

    ChatRoomLoadMoreListener(ChatRoomUserListFragment chatRoomUserListFragment) {
        this.chatRoomUserListFragment = chatRoomUserListFragment;
    }

    @Override
    public void loadMore() {
        chatRoomUserListFragment.loadMoreUsers();

    }
}
