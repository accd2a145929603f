/*
 * Callbacks for the chat room list: the room list arrived, and a room was selected.
 */
package com.galbeto.sdk.ui.communications;

import tn.phoenix.api.models.data.chatrooms.RoomInfo;

public interface ChatRoomListener
{

    public abstract void onChatRoomsListReceived();

    public abstract void onChatRoomSelected(RoomInfo roominfo);
}
