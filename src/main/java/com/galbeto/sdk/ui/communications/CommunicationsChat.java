/*
 * Identifies one chat by user id and room type and can travel through a Parcel. Equality and
 * hashing use only those two fields, so two instances for the same user and type match in lists
 * and maps regardless of lastMessage.
 */
package com.galbeto.sdk.ui.communications;

import android.os.Parcel;
import android.os.Parcelable;

import com.galbeto.sdk.ui.fragment.ChatRoomType;

public class CommunicationsChat implements Parcelable {

    private ChatRoomType type;
    private CommunicationsItem lastMessage;
    private String userId;

    public CommunicationsItem getLastMessage() {
        return lastMessage;
    }

    public ChatRoomType getType() {
        return type;
    }

    public void setType(ChatRoomType type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int hashCode() {
        // With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((userId == null) ? 0 : userId.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CommunicationsChat other = (CommunicationsChat) obj;
        
        if (userId == null) {
            if (other.userId != null) {
                return false;
            }
        } else if (!userId.equals(other.userId)) {
            return false;
        }

        // Enum constants are singletons, so reference comparison is enough here.
        if (type != other.type) {
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes userId then the type's ordinal; lastMessage is not written, so it is null after
        // unparceling.
        dest.writeString(userId);
        dest.writeInt(type.ordinal());
    }

    /**
     * Reads in the same order writeToParcel writes. The ordinal indexes ChatRoomType.values(), so
     * reordering that enum changes what a parceled ordinal means.
     */
    public CommunicationsChat(Parcel source) {
        userId = source.readString();
        type = ChatRoomType.values()[source.readInt()];
    }

    public CommunicationsChat() {

    }

    public static final Parcelable.Creator<CommunicationsChat> CREATOR = new CommunicationsChatCreator();
}
