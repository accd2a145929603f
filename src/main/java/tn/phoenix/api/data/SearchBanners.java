/*
 * Holds a banner search response decoded by Gson. The JSON "data" array becomes a list of Banner
 * objects, and a sibling "properties" object carries a frequency. No class here has setters, so
 * every value comes from decoding alone.
 */
package tn.phoenix.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchBanners {
	/**
	 * Read from the JSON key "data". The list stays null when the key is absent, so callers of
	 * getBanners must check for null before iterating.
	 */
	@Expose
	@SerializedName("data")
	private List<Banner> banners;
	@Expose
	private Properties properties;

	public List<Banner> getBanners() {
		return banners;
	}

	public Properties getProperties() {
		return properties;
	}

	public static class Banner {
		@Expose
		private String acl;
		@Expose
		private String alt;
		@Expose
		@SerializedName("campaign_id")
		private String campaignId;
		@Expose
		@SerializedName("category_id")
		private String categoryId;
		/**
		 * Width and height arrive as strings, not numbers, so callers must parse them before using
		 * them as sizes.
		 */
		@Expose
		private String height;
		@Expose
		@SerializedName("banner_id")
		private String id;
		@Expose
		private String key;
		@Expose
		private String name;
		@Expose
		@SerializedName("placement_id")
		private String placementId;
		/**
		 * Gson leaves this int untouched when the JSON omits it, so priority then reads 0.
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
		@Expose
		@SerializedName("zone_id")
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
		@Expose
		private int frequency;

		public int getFrequency() {
			return frequency;
		}
	}
}
