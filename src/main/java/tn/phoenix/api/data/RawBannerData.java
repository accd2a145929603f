/*
 * Banner values exposed to Gson as five strings, width and height included, and passed between
 * Android components as a Parcelable.
 */
package tn.phoenix.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class RawBannerData implements Parcelable {
    @Expose
    public String url;
    @Expose
    public String type;
    @Expose
    public String width;
    @Expose
    public String height;
    @Expose
    public String key;

    /**
     * Reads the five strings in the same order writeToParcel writes them. Since all are strings, a
     * mismatch would swap values without any error.
     */
    public RawBannerData(Parcel parcel) {
        this.url = parcel.readString();
        this.type = parcel.readString();
        this.width = parcel.readString();
        this.height = parcel.readString();
        this.key = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.type);
        dest.writeString(this.width);
        dest.writeString(this.height);
        dest.writeString(this.key);
    }

    /**
     * Android looks up the Parcelable factory by this field name.
     */
    public static final Creator<RawBannerData> CREATOR = new RawBannerDataCreator();
}
