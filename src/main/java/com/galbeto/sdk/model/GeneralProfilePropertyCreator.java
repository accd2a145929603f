/*
 * The Parcelable creator behind GeneralProfileProperty.CREATOR; it restores a property through the
 * package-private Parcel constructor and allocates typed arrays on request.
 */
package com.galbeto.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GeneralProfilePropertyCreator implements Parcelable.Creator<GeneralProfileProperty> {
    @Override
    public GeneralProfileProperty createFromParcel(Parcel in) {
        return new GeneralProfileProperty(in);
    }

    @Override
    public GeneralProfileProperty[] newArray(int size) {
        return new GeneralProfileProperty[size];
    }
}
