/*
 * Groups the banners returned with search results and a Properties block that holds a display
 * frequency. The banner list comes from the JSON key data, and each Banner maps snake_case keys
 * such as campaign_id and zone_id onto camelCase fields. Nothing here can be changed after
 * parsing.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchBanners {
  @Expose
  private SearchBanners.Properties properties;

  /**
   * Null when the data key is absent; getBanners returns this list itself, not a copy.
   */
  @Expose
  @SerializedName("data")
  private List<SearchBanners.Banner> banners;

  public List<SearchBanners.Banner> getBanners() {
    return banners;
  }

  public SearchBanners.Properties getProperties() {
    return properties;
  }

    public static class Banner {
      @Expose
      private String acl;
      @Expose
      private String alt;
      @SerializedName("campaign_id")
      @Expose
      private String campaignId;
      @SerializedName("category_id")
      @Expose
      private String categoryId;
      @Expose
      private String height;
      /**
       * The banner's id comes from banner_id, not from a key named id.
       */
      @SerializedName("banner_id")
      @Expose
      private String id;
      @Expose
      private String key;
      @Expose
      private String name;
      @SerializedName("placement_id")
      @Expose
      private String placementId;
      /**
       * The only numeric banner field: it is 0 when the key is absent, while the string fields are
       * null; width and height stay strings.
       */
      @Expose
      private int priority;
      @Expose
      private String status;
      @Expose
      private String target;
      @Expose
      private String type;
      @Expose
      private String url;
      @Expose
      private String width;
      @SerializedName("zone_id")
      @Expose
      private String zoneId;

      public String getPlacementId() {
        return placementId;
      }

      public String getId() {
        return id;
      }

      public String getZoneId() {
        return zoneId;
      }

      public String getCampaignId() {
        return campaignId;
      }

      public String getUrl() {
        return url;
      }

      public String getAlt() {
        return alt;
      }

      public String getTarget() {
        return target;
      }

      public String getStatus() {
        return status;
      }

      public String getAcl() {
        return acl;
      }

      public int getPriority() {
        return priority;
      }

      public String getCategoryId() {
        return categoryId;
      }

      public String getName() {
        return name;
      }

      public String getType() {
        return type;
      }

      public String getKey() {
        return key;
      }

      public String getWidth() {
        return width;
      }

      public String getHeight() {
        return height;
      }
    }

    public static class Properties {
      /**
       * 0 when the key is absent, so callers cannot tell a missing frequency from an explicit
       * zero.
       */
      @Expose
      private int frequency;

      public int getFrequency() {
        return frequency;
      }
    }
}
