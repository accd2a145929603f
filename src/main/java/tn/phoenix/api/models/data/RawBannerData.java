/*
 * Carries one banner's size, URL, type and key as strings and lets Android pass it between
 * components inside a Parcel.
 */
package tn.phoenix.api.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class RawBannerData implements Parcelable {

  /**
   * Android looks up this field by name to rebuild instances; newArray only allocates, leaving
   * every slot null.
   */
  public static final Creator<RawBannerData> CREATOR = new Creator<RawBannerData>() {
    @Override public RawBannerData createFromParcel(Parcel source) {
      return new RawBannerData(source);
    }

    @Override public RawBannerData[] newArray(int size) {
      return new RawBannerData[size];
    }
  };
  @Expose
  public String height;
  @Expose
  public String width;
  @Expose
  public String url;
  @Expose
  public String type;
  @Expose
  public String key;

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Reads url, type, width, height, key in exactly the order writeToParcel writes them, which
   * differs from declaration order; changing either side alone shifts values into the wrong
   * fields.
   */
  public RawBannerData(Parcel source) {
    url = source.readString();
    type = source.readString();
    width = source.readString();
    height = source.readString();
    key = source.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(url);
    dest.writeString(type);
    dest.writeString(width);
    dest.writeString(height);
    dest.writeString(key);
  }
}
