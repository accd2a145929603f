/*
 * Parcelable creator that rebuilds CommunicationsChat objects from a Parcel and makes typed arrays
 * of them; the untyped interface methods delegate to the typed ones.
 */
package com.galbeto.sdk.ui.communications;

import android.os.Parcel;
import android.os.Parcelable;

final class CommunicationsChatCreator implements Parcelable.Creator
{

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return parseChat(parcel);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newChatArray(i);
    }

    public CommunicationsChat parseChat(Parcel parcel)
    {
        // The CommunicationsChat parcel constructor has to read fields in the order they were
        // written.
        return new CommunicationsChat(parcel);
    }

    public CommunicationsChat[] newChatArray(int i)
    {
        return new CommunicationsChat[i];
    }
}
