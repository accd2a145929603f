/*
 * Joins a chat-side user id with a VCard and a communication-allowed flag, as a private chat. The
 * user also travels through a Parcel. The fields CommunicationsChat writes come first, then the
 * card, then the flag. The reading constructor must keep that same order.
 */
package com.galbeto.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galbeto.sdk.ui.communications.CommunicationsChat;
import com.galbeto.sdk.ui.fragment.ChatRoomType;

/**
 * Another member as the feed, map and SMS chat screens show them: an id and a card. A user is
 * also the private chat with that user.
 */
public class User extends CommunicationsChat {

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    private final VCard vCard;
    /**
     * Starts true for users built with the public constructor. Only the setter or a parcel changes
     * it.
     */
    private boolean communicationAllowed = true;

    public User(String id, VCard vCard) {
        setUserId(id);
        setType(ChatRoomType.PRIVATE);
        // A null card becomes an empty VCard, so callers of getVCard on a constructed user need no
        // null check.
        this.vCard = vCard != null ? vCard : new VCard();
    }

    protected User(Parcel source) {
        // The superclass part is read first because writeToParcel writes it first. A parcel is
        // read strictly in write order.
        super(source);
        vCard = source.readParcelable(VCard.class.getClassLoader());
        // Stored as 1 for true and 0 for false. Any other int reads as false.
        communicationAllowed = source.readInt() == 1;
    }

    public String getId() {
        return getUserId();
    }

    public VCard getVCard() {
        return vCard;
    }

    public boolean isCommunicationAllowed() {
        return communicationAllowed;
    }

    public void setCommunicationAllowed(boolean communicationAllowed) {
        this.communicationAllowed = communicationAllowed;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(vCard, flags);
        dest.writeInt(communicationAllowed ? 1 : 0);
    }
}
