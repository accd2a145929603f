/*
 * Holds a list of remarketing banners, read from the JSON key placements, and a frequency value,
 * and lets the object pass between Android components as a Parcel.
 */
package tn.phoenix.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BannerListData implements Parcelable{

    @Expose
    @SerializedName("placements")
    private List<RemarketingBanner> bannersList = new ArrayList<RemarketingBanner>();

    @Expose
    private int frequency;

    public List<RemarketingBanner> getBannersList() {
        return bannersList;
    }

    /**
     * Reads in the same order writeToParcel writes: the banner list first, then frequency.
     * Changing one order without the other makes the read values wrong.
     */
    protected BannerListData(Parcel in) {
        bannersList = new ArrayList<>();
        in.readTypedList(bannersList, RemarketingBanner.CREATOR);
        frequency = in.readInt();
    }

    public static final Creator<BannerListData> CREATOR = new Creator<BannerListData>() {
        @Override
        public BannerListData createFromParcel(Parcel in) {
            return new BannerListData(in);
        }

        @Override
        public BannerListData[] newArray(int size) {
            return new BannerListData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each banner is written through RemarketingBanner's own parcel code, which the
        // constructor reads back with the same CREATOR.
        dest.writeTypedList(bannersList);
        dest.writeInt(frequency);
    }
}
