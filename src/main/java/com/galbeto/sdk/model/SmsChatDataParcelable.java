/*
 * Makes SmsChatData passable through an Android Parcel: one constructor copies another
 * SmsChatData's fields, writeToParcel flattens them, and CREATOR rebuilds an instance through the
 * Parcel constructor. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.galbeto.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import tn.phoenix.api.models.data.SmsChatData;

public class SmsChatDataParcelable extends SmsChatData implements Parcelable
{
    /**
     * Required by Parcelable; the platform uses it to recreate single instances and typed arrays
     * when unparcelling.
     */
    public static final Creator<SmsChatDataParcelable> CREATOR = new Creator<SmsChatDataParcelable>()
    {
        @Override
        public SmsChatDataParcelable createFromParcel(final Parcel in)
        {
            return new SmsChatDataParcelable(in);
        }

        @Override
        public SmsChatDataParcelable[] newArray(final int size)
        {
            return new SmsChatDataParcelable[size];
        }
    };

    public SmsChatDataParcelable(final Parcel in)
    {
        // Booleans travel as single bytes: 1 means true, and any other byte means false.
        isSmsChatAvailable = in.readByte() == 1;
        isOneClickAvailable = in.readByte() == 1;
        // toUserId is read before latestCommunicationId here and written in that order in
        // writeToParcel, unlike the copy constructor; both sides must change together.
        toUserId = in.readString();
        msisdn = in.readString();
        locale = in.readString();
        latestCommunicationId = in.readString();
        city = in.readString();
        login = in.readString();
        photoUrl = in.readString();
        serviceMessage = in.readString();
    }

    public SmsChatDataParcelable(final SmsChatData smsChatData)
    {
        this.isSmsChatAvailable = smsChatData.isSmsChatAvailable();
        this.isOneClickAvailable = smsChatData.isOneClickAvailable();
        this.latestCommunicationId = smsChatData.getLatestCommunicationId();
        this.toUserId = smsChatData.getToUserId();
        this.msisdn = smsChatData.getMsisdn();
        this.locale = smsChatData.getLocale();
        this.city = smsChatData.getCity();
        this.login = smsChatData.getLogin();
        this.photoUrl = smsChatData.getPhotoUrl();
        this.serviceMessage = smsChatData.getServiceMessage();
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags)
    {
        parcel.writeByte((byte) (isSmsChatAvailable ? 1 : 0));
        parcel.writeByte((byte) (isOneClickAvailable ? 1 : 0));
        parcel.writeString(toUserId);
        parcel.writeString(msisdn);
        parcel.writeString(locale);
        parcel.writeString(latestCommunicationId);
        parcel.writeString(city);
        parcel.writeString(login);
        parcel.writeString(photoUrl);
        parcel.writeString(serviceMessage);
    }
}
