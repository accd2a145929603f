/*
 * Models a visit notification whose recipient, sender, time, unread and deleted fields come from
 * BaseNotification. The Parcel form stores exactly those five fields in a fixed order. The creator
 * rebuilds a Visitor through the default constructor, then overwrites each field with the stored
 * value.
 */
package com.galbeto.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A visitor another user left for the current user. New visitors start unread.
 */
public class Visitor extends BaseNotification implements Parcelable {

    public static final Parcelable.Creator<Visitor> CREATOR = new Parcelable.Creator<Visitor>() {
        @Override
        public Visitor createFromParcel(Parcel source) {
            // Fields are read in writeToParcel's order: recipient, sender, time, unread, deleted.
            // The unread flag set by the constructor is replaced by the stored one.
            Visitor visitor = new Visitor();
            visitor.recipientId = source.readString();
            visitor.senderId = source.readString();
            visitor.time = source.readLong();
            visitor.unread = source.readInt() == 1;
            visitor.isDeleted = source.readInt() == 1;
            return visitor;
        }

        @Override
        public Visitor[] newArray(int size) {
            return new Visitor[size];
        }
    };

    public Visitor() {
        super();
        // Marks a new visitor unread. A parcel copy keeps whatever unread state was written.
        unread = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recipientId);
        dest.writeString(senderId);
        dest.writeLong(time);
        // Booleans are written as 1 or 0. The reader treats only 1 as true.
        dest.writeInt(unread ? 1 : 0);
        dest.writeInt(isDeleted ? 1 : 0);
    }
}
