/*
 * Describes one feed event decoded by Gson: its id, creation date, type, counters, and liked and
 * pinned flags. The counters and flags have setters, so they can change after decoding.
 */
package tn.phoenix.api.data.feed.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class FeedEvent {
	/**
	 * These strings equal the SerializedName codes of UPLOAD_PHOTO, UPDATE_STATUS and
	 * SHARED_PINBOARD, so a change on one side must be made on the other too.
	 */
	public final static String UPLOAD_PHOTO_KEY = "3";
	public final static String UPDATE_STATUS_KEY = "4";
	public final static String SHARE_PIN_BOARD_KEY = "7";
	
	/**
	 * attach has no Expose mark, so a Gson built to honour Expose skips it, and attach is then
	 * filled only through setAttach.
	 */
	private Object attach;
	
	@Expose
	private int countComments;
	
	@Expose
	private int countLikes;
	
	@Expose
	private int countPins;
	
	@Expose
	@SerializedName("dateCreate")
	private Date date;
	
	@Expose
	private String id;
	
	@Expose
	private boolean isLiked;
	
	@Expose
	private boolean isPinned;
	
	@Expose
	private ActivityType typeId;

	public void setAttach(Object attach) {
		this.attach = attach;
	}

	public Object getAttach() {
		return attach;
	}


	public String getId() {
		return id;
	}

	public ActivityType getActivityType() {
		return typeId;
	}

	

	public Date getDate() {
		return date;
	}

	
	public int getCountComments() {
		return countComments;
	}

	public int getCountLikes() {
		return countLikes;
	}

	public int getCountPins() {
		return countPins;
	}

	public boolean isLiked() {
		return isLiked;
	}

	public void setLiked(boolean isLiked) {
		this.isLiked = isLiked;
	}

	public boolean isPinned() {
		return isPinned;
	}

	public void setPinned(boolean isPinned) {
		this.isPinned = isPinned;
	}

	public void setCountComments(int countComments) {
		this.countComments = countComments;
	}

	public void setCountLikes(int countLikes) {
		this.countLikes = countLikes;
	}

	public void setCountPins(int countPins) {
		this.countPins = countPins;
	}



	/**
	 * Activity type
	 */
	public enum ActivityType {
		/**
		 * Codes 5 and 6 have no constant, so Gson decodes them as null, and getActivityType can
		 * then return null.
		 */
		@SerializedName("1") USER_ONLINE, 
		@SerializedName("2") USER_REGISTERED, 
		@SerializedName("3") UPLOAD_PHOTO,
		@SerializedName("4") UPDATE_STATUS, 
		@SerializedName("7") SHARED_PINBOARD;
	}

}
