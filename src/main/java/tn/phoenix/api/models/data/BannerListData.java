/*
 * Holds the RemarketingBanner entries read from the "zonesInfo" key and lets them travel between
 * Android components as a Parcelable. writeToParcel writes only the list, and the Parcel
 * constructor reads it back through RemarketingBanner.CREATOR, so both sides must stay in step.
 */
package tn.phoenix.api.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BannerListData implements Parcelable {

    public BannerListData() {

    }

    /**
     * Starts as an empty list, so getBannersList returns non-null for a freshly built instance.
     */
    @Expose
    @SerializedName("zonesInfo")
    private List<RemarketingBanner> bannersList = new ArrayList<>();

    public List<RemarketingBanner> getBannersList() {
        return bannersList;
    }

    public void setBannersList(List<RemarketingBanner> bannersList) {
        this.bannersList = bannersList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(bannersList);
    }

    protected BannerListData(Parcel in) {
        // A fresh list is needed because readTypedList fills the list it is given.
        bannersList = new ArrayList<RemarketingBanner>();
        in.readTypedList(bannersList, RemarketingBanner.CREATOR);
    }

    public static final Parcelable.Creator<BannerListData> CREATOR = new Parcelable.Creator<BannerListData>() {
        @Override
        public BannerListData createFromParcel(Parcel source) {
            return new BannerListData(source);
        }

        @Override
        public BannerListData[] newArray(int size) {
            return new BannerListData[size];
        }
    };
}
