/*
 * Bundles one page of search results: the matching profiles, request params, banners, a behaviour
 * banner, a caption and a flirtcast form. Only users and the behaviour banner can be replaced
 * after parsing.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import tn.phoenix.api.models.data.payment.BehaviourBannerData;
import tn.phoenix.api.models.data.profile.Profile;

public class SearchData {
  @Expose
  private DataParams params;
  @Expose
  private SearchBanners banners;
  /**
   * Read from the JSON key behaviour_banner.
   */
  @Expose
  @SerializedName("behaviour_banner")
  private BehaviourBannerData behaviourBanner;
  @Expose
  private String pageCaption;
  @Expose
  private FlirtcastForm flirtcastForm;
  private SearchAttributes attributes;
  @Expose
  private List<Profile> users;

  public BehaviourBannerData getBehaviourBanner() {
    return behaviourBanner;
  }

  public void setBehaviourBanner(BehaviourBannerData behaviourBanner) {
    this.behaviourBanner = behaviourBanner;
  }

  public List<Profile> getUsers() {
    return users;
  }

  public DataParams getParams() {
    return params;
  }

  public SearchAttributes getAttributes() {
    return attributes;
  }

  public String getPageCaption() {
    return pageCaption;
  }

  public SearchBanners getBanners() {
    return banners;
  }

  public void setUsers(List<Profile> users) {
    this.users = users;
  }

  public FlirtcastForm getFlirtcastForm() {
    return flirtcastForm;
  }
}
