/*
 * The Parcelable creator behind ChatRoomData.CREATOR; it rebuilds an instance from a Parcel and
 * allocates typed arrays for the framework.
 */
package com.galbeto.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatRoomDataCreator implements Parcelable.Creator<ChatRoomData> {
    @Override
    public ChatRoomData createFromParcel(Parcel in) {
        return new ChatRoomData(in);
    }

    @Override
    public ChatRoomData[] newArray(int size) {
        return new ChatRoomData[size];
    }
}
