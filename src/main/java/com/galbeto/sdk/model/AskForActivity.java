/*
 * Models a request notification between two users, with a type string that says which photo
 * request it is, and lets it travel between Android components as a Parcelable. The type checks
 * compare that string against four fixed values, and a new instance starts unread.
 */
package com.galbeto.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AskForActivity extends BaseNotification implements Parcelable {
    private static final String ASK_FOR_A_PHOTO_REQUEST = "askForPhoto";
    private static final String ASK_FOR_PHOTO_UPLOADED = "askForPhotoUploaded";
    private static final String ASK_FOR_PRIVATE_PHOTO = "askForPrivatePhoto";
    private static final String ASK_FOR_PRIVATE_PHOTO_GRANTED = "askForPrivatePhotoResponse";

    //For Parcelable Support
    public static final Parcelable.Creator<AskForActivity> CREATOR = new Parcelable.Creator<AskForActivity>() {
        @Override
        public AskForActivity createFromParcel(Parcel source) {
            // Fields are read in exactly the order writeToParcel writes them; changing one order
            // without the other shifts every later value.
            AskForActivity activity = new AskForActivity();
            activity.recipientId = source.readString();
            activity.senderId = source.readString();
            activity.time = source.readLong();
            // Booleans travel as ints, where 1 means true and any other value false.
            activity.unread = source.readInt() == 1;
            activity.isDeleted = source.readInt() == 1;
            activity.activityType = source.readString();
            return activity;
        }

        @Override
        public AskForActivity[] newArray(int size) {
            return new AskForActivity[size];
        }
    };

    /**
     * Expected to hold one of the four type strings; any other value, including null, matches none
     * of the checks.
     */
    String activityType;

    public AskForActivity() {
        super();
        // New requests start unread; the parcel creator overwrites this with the stored flag.
        unread = true;
    }

    public String getActivity() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String toString() {
        return "AskFor: [senderId=" + senderId.toString() + ", recipientId=" + recipientId.toString() + "]";
    }

    //Parcelable support
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recipientId);
        dest.writeString(senderId);
        dest.writeLong(time);
        dest.writeInt(unread ? 1 : 0);
        dest.writeInt(isDeleted ? 1 : 0);
        dest.writeString(activityType);
    }

    /**
     * Calling equals on the constant means a null type just yields false.
     */
    public boolean isAskForAPhoto() {
        return ASK_FOR_A_PHOTO_REQUEST.equals(activityType);
    }

    public boolean isAskForAPhotoUploaded() {
        return ASK_FOR_PHOTO_UPLOADED.equals(activityType);
    }

    public boolean isAskForPrivatePhoto() {
        return ASK_FOR_PRIVATE_PHOTO.equals(activityType);
    }

    public boolean isAskForPrivatePhotoGranted() {
        return ASK_FOR_PRIVATE_PHOTO_GRANTED.equals(activityType);
    }
}
