/*
 * A banner record holding exposed html and a nested RawBannerData, plus a url set only through
 * setUrl. All three travel through a parcel in the order html, raw, url.
 */
package tn.phoenix.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class RemarketingBanner implements Parcelable {
    @Expose
    public String html;
    @Expose
    private RawBannerData raw;
    private String url;

    @Override
    public int describeContents() {
        return 0;
    }

    RemarketingBanner(Parcel parcel) {
        html = parcel.readString();
        // The nested banner is read with its own class loader so it can be found when unparcelled;
        // the write side passes flags through to it.
        raw = parcel.readParcelable(RawBannerData.class.getClassLoader());
        url = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(html);
        dest.writeParcelable(raw, flags);
        dest.writeString(url);
    }

    public static final Creator<RemarketingBanner> CREATOR = new RemarketingBannerCreator();

    public RawBannerData getRaw() {
        return raw;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
