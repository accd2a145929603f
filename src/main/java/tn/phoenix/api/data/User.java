/*
 * Models a user profile as Gson decodes it, with nested classes for activity, location, marks,
 * photos and statuses. Field names match the JSON keys except where SerializedName gives another
 * key, such as activity_history. The only setters are for activityHistory on User and isNew on
 * Activity, so these are the only values callers can change after decoding.
 */
package tn.phoenix.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import tn.phoenix.api.models.data.PhotoAttributes;
import tn.phoenix.api.models.data.profile.Buttons;
import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;

public class User {

	@Expose
	private String about;

	@Expose
	private Activity activity;

	@Expose
	@SerializedName("activity_history")
	private Profile.ActivityHistory activityHistory;

	/**
	 * Primitive fields such as age and the boolean flags read 0 or false when the JSON omits them,
	 * so a missing value cannot be told from a real zero or false.
	 */
	@Expose
	private int age;

	@Expose
	private boolean askForPhotoFlag;

	@Expose
	private boolean blockedUser;

	@Expose
	private Buttons buttons;

	@Expose
	private Gender gender;

	@Expose
	private Geo geo;

	@Expose
	private String id;

	@Expose
	private String login;

	@Expose
	private Marks marks;
	@Expose
	private Photos photos;
	@Expose
	private Statuses statuses;

	@Expose
	private boolean trusted;

	public String getId() {
		return id;
	}

	public String getLogin() {
		return login;
	}

	public int getAge() {
		return age;
	}

	public Gender getGender() {
		return gender;
	}

	public String getAbout() {
		return about;
	}

	public Photos getPhotos() {
		return photos;
	}

	public Statuses getStatuses() {
		return statuses;
	}

	public Geo getGeo() {
		return geo;
	}

	public Buttons getButtons() {
		return buttons;
	}

	public Marks getMarks() {
		return marks;
	}

	public Activity getActivity() {
		return activity;
	}

	public Profile.ActivityHistory getActivityHistory() {
		return activityHistory;
	}

	public void setActivityHistory(Profile.ActivityHistory activityHistory) {
		this.activityHistory = activityHistory;
	}

	public boolean isBlockedUser() {
		return blockedUser;
	}

	public boolean isAskForPhotoFlag() {
		return askForPhotoFlag;
	}

	public boolean isTrusted() {
		return trusted;
	}

	public static class Activity {
		@Expose
		private Action action;

		@Expose
		private String activityType;

		/**
		 * isNew is the only Activity field with a setter, so it is the only one that can change
		 * after decoding.
		 */
		@Expose
		private boolean isNew;

		@Expose
		private String time;

		@Expose
		private Type type;

		public Type getType() {
			return type;
		}

		public String getTime() {
			return time;
		}

		public Action getAction() {
			return action;
		}

		public String getActivityType() {
			return activityType;
		}

		public boolean isNew() {
			return isNew;
		}

		public void setIsNew(boolean isNew) {
			this.isNew = isNew;
		}

		/**
		 * Only the five listed strings map to constants. Gson yields null for any other action
		 * string, so getAction can return null.
		 */
		public enum Action {
			@SerializedName("favourite")
			FAVOURITE, @SerializedName("wink")
			WINK, @SerializedName("view")
			VIEW, @SerializedName("mail")
			MAIL, @SerializedName("askForRequests")
			ASK_FOR
		}

		/**
		 * Decoded from "incoming" or "outgoing"; any other string gives null.
		 */
		public enum Type {
			@SerializedName("incoming")
			INCOMING, @SerializedName("outgoing")
			OUTGOING
		}
	}

	public static class Geo {
		@Expose
		private String city;

		@Expose
		private String country;

		/**
		 * distanceToMe is a float, while the coordinates are doubles; all three read 0 when
		 * absent.
		 */
		@Expose
		private float distanceToMe;

		@Expose
		private double latitude;

		@Expose
		private double longitude;

		public String getCity() {
			return city;
		}

		public String getCountry() {
			return country;
		}

		public float getDistanceToMe() {
			return distanceToMe;
		}

		public double getLatitude() {
			return latitude;
		}

		public double getLongitude() {
			return longitude;
		}
	}

	/**
	 * MarkData has no fields, so a decoded value only shows whether its key was present.
	 * getHotUser or getTopInSearch returns null when the key was absent.
	 */
	public static class MarkData {
	}

	public static class Marks {
		@Expose
		@SerializedName("free_communication")
		private FreeCommunication freeCommunication;

		/**
		 * Unlike the other marks, highlight_profile is a plain boolean rather than a MarkData
		 * object.
		 */
		@Expose
		@SerializedName("highlight_profile")
		private boolean highlightProfile;

		@Expose
		private MarkData hotUser;

		@Expose
		@SerializedName("top_in_search")
		private MarkData topInSearch;

		public FreeCommunication getFreeCommunication() {
			return freeCommunication;
		}

		public boolean isHighlightProfile() {
			return highlightProfile;
		}

		public MarkData getHotUser() {
			return hotUser;
		}

		public MarkData getTopInSearch() {
			return topInSearch;
		}

		public static class FreeCommunication {
			@Expose
			private boolean show;

			@Expose
			private String title;

			@Expose
			private String upgradeUrl;

			public boolean isShow() {
				return show;
			}

			public String getTitle() {
				return title;
			}

			public String getUpgradeUrl() {
				return upgradeUrl;
			}
		}
	}

	public static class Photos {
		@Expose
		private PhotoAttributes attributes;

		@Expose
		private int count;

		/**
		 * has is read through has() and decoded separately from count, so the two are never
		 * checked against each other.
		 */
		@Expose
		private boolean has;

		@Expose
		@SerializedName("url")
		private String primaryPhotoUrl;

		public boolean has() {
			return has;
		}

		public int getCount() {
			return count;
		}

		public String getPrimaryPhotoUrl() {
			return primaryPhotoUrl;
		}

		public PhotoAttributes getAttributes() {
			return attributes;
		}

	}

	/**
	 * Each flag comes straight from its own key, and the flags are not checked against each other,
	 * so any combination can be set.
	 */
	public static class Statuses {
		@Expose
		private boolean firstLoginStatus;

		@Expose
		private boolean newStatus;

		@Expose
		private boolean onlineStatus;

		@Expose
		private boolean recentlyOnlineStatus;

		public boolean isOnlineStatus() {
			return onlineStatus;
		}

		public boolean isRecentlyOnlineStatus() {
			return recentlyOnlineStatus;
		}

		public boolean isNewStatus() {
			return newStatus;
		}

		public boolean isFirstLoginStatus() {
			return firstLoginStatus;
		}
	}
}
