/*
 * Rebuilds a RemarketingBanner through its package-private Parcel constructor, which is reachable
 * only from this package; newArray returns an array of nulls.
 */
package tn.phoenix.api.data;

import android.os.Parcel;
import android.os.Parcelable;

final class RemarketingBannerCreator implements Parcelable.Creator<RemarketingBanner> {

    @Override
    public RemarketingBanner createFromParcel(Parcel parcel) {
        return new RemarketingBanner(parcel);
    }

    @Override
    public RemarketingBanner[] newArray(int size) {
        return new RemarketingBanner[size];
    }
}
