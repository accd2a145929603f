package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchBanners {
  @Expose
  private SearchBanners$Properties properties;

  /**
   * Filled from the JSON key "data"; null when that key is absent.
   */
  @Expose
  @SerializedName("data")
  private List<SearchBanners$Banner> banners;

  public List<SearchBanners$Banner> getBanners() {
    return banners;
  }

  public SearchBanners$Properties getProperties() {
    return properties;
  }
}
