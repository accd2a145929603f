/*
 * Holds one banner placement's identifiers and frame source as strings, filled from JSON or
 * through setters, and flattens itself into a Parcel so Android can carry it between components.
 * The no-argument constructor leaves every field null; the package-private Parcel constructor is
 * reached through CREATOR.
 */
package tn.phoenix.api.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class RemarketingBanner implements Parcelable {

  public static final Creator<RemarketingBanner> CREATOR = new Creator<RemarketingBanner>() {
    @Override public RemarketingBanner createFromParcel(Parcel source) {
      return new RemarketingBanner(source);
    }

    @Override public RemarketingBanner[] newArray(int size) {
      return new RemarketingBanner[size];
    }
  };
  /**
   * Public, unlike the other fields, so it can be changed directly as well as through
   * setPlacement.
   */
  @Expose
  public String placement;
  @Expose
  private String zoneid;
  @Expose
  private String iframeId;
  @Expose
  private String divId;
  @Expose
  private String ifrSrc;

  @Override public int describeContents() {
    return 0;
  }

  public RemarketingBanner() {
  }

  /**
   * Reads placement, zoneid, iframeId, divId, ifrSrc in that order, which must match
   * writeToParcel, because a Parcel holds values by position, not by name.
   */
  RemarketingBanner(Parcel source) {
    placement = source.readString();
    zoneid = source.readString();
    iframeId = source.readString();
    divId = source.readString();
    ifrSrc = source.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(placement);
    dest.writeString(zoneid);
    dest.writeString(iframeId);
    dest.writeString(divId);
    dest.writeString(ifrSrc);
  }

  public String getPlacement() {
    return placement;
  }

  public void setPlacement(String placement) {
    this.placement = placement;
  }

  public String getZoneid() {
    return zoneid;
  }

  public void setZoneid(String zoneid) {
    this.zoneid = zoneid;
  }

  public String getIframeId() {
    return iframeId;
  }

  public void setIframeId(String iframeId) {
    this.iframeId = iframeId;
  }

  public String getDivId() {
    return divId;
  }

  public void setDivId(String divId) {
    this.divId = divId;
  }

  public String getIfrSrc() {
    return ifrSrc;
  }

  public void setIfrSrc(String ifrSrc) {
    this.ifrSrc = ifrSrc;
  }
}
