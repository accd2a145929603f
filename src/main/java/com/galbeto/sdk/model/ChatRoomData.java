/*
 * A Parcelable holder for a chat room's jid, title, chat type and a user id, so it can be passed
 * between Android components. writeToParcel and the Parcel constructor must use the same field
 * order: string, string, int, string. CREATOR, a ChatRoomDataCreator, rebuilds instances through
 * that constructor.
 */
package com.galbeto.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatRoomData implements Parcelable {
	private String chatroomJid;
	private String chatroomTitle;
	private int chatType;
	private String userId;
	
	public static final Creator<ChatRoomData> CREATOR = new ChatRoomDataCreator();

    public ChatRoomData() {

    }

    /**
     * Package-private so that the creator in this package can call it; the read order must match
     * writeToParcel.
     */
    ChatRoomData(Parcel in) {
    	chatroomJid = in.readString();
    	chatroomTitle = in.readString();
		chatType = in.readInt();
		userId = in.readString();
	}

	public String getChatroomJid() {
		return chatroomJid;
	}

	public void setChatroomJid(String chatroomJid) {
		this.chatroomJid = chatroomJid;
	}

	public String getChatroomTitle() {
		return chatroomTitle;
	}

	public void setChatroomTitle(String chatroomTitle) {
		this.chatroomTitle = chatroomTitle;
	}
	
	public int getChatType() {
		return chatType;
	}

	public void setChatType(int chatType) {
		this.chatType = chatType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		dest.writeString(chatroomJid);
		dest.writeString(chatroomTitle);
		dest.writeInt(chatType);
		dest.writeString(userId);
	}
	
}
