/*
 * Two kinds of chat: a private chat or a room.
 */
package com.galbeto.sdk.ui.fragment;

public enum ChatRoomType {
    PRIVATE,
    ROOM
}
