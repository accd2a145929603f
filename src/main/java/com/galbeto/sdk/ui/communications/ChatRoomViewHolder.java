/*
 * Per-row cache of the room title and user count text views, kept as the row's tag by
 * ChatRoomListAdapter.
 */
package com.galbeto.sdk.ui.communications;

import android.widget.TextView;

class ChatRoomViewHolder
{

    ChatRoomViewHolder(ChatRoomListAdapter chatroomlistadapter)
    {
        adapter = chatroomlistadapter;
        
    }

    final ChatRoomListAdapter adapter;
    TextView countView;
    TextView titleView;
}
