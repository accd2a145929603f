/*
 * Rebuilds a RawBannerData through its Parcel constructor; newArray returns an array of nulls of
 * the requested size.
 */
package tn.phoenix.api.data;

import android.os.Parcel;
import android.os.Parcelable;

final class RawBannerDataCreator implements Parcelable.Creator<RawBannerData> {

    @Override
    public RawBannerData createFromParcel(Parcel parcel) {
        return new RawBannerData(parcel);
    }

    @Override
    public RawBannerData[] newArray(int size) {
        return new RawBannerData[size];
    }
}
