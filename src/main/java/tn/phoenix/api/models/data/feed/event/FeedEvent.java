/*
 * Models one feed event: its id, activity type, creation date, like, pin and comment counters, and
 * whether the current user has liked or pinned it. The attach field has no @Expose, so it is
 * filled in afterwards through setAttach. Callers read it back as a plain Object and cast it
 * according to the activity type. Setters let the counters and the liked and pinned flags be
 * changed locally after the user acts on the event.
 */
package tn.phoenix.api.models.data.feed.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class FeedEvent {

    public static final String UPLOAD_PHOTO_KEY = "3";
    public static final String UPDATE_STATUS_KEY = "4";
    public static final String SHARE_PIN_BOARD_KEY = "7";

    @Expose
    @SerializedName("dateCreate")
    private Date date;
    @Expose
    private int countComments;
    @Expose
    private int countLikes;
    @Expose
    private int countPins;
    @Expose
    private boolean isLiked;
    @Expose
    private boolean isPinned;
    /**
     * Parsed from the string codes mapped in ActivityType. Gson's enum adapter leaves this null
     * when a code has no matching constant.
     */
    @Expose
    private ActivityType typeId;
    //depending on the type we need to parse attach
    private Object attach;
    @Expose
    private String id;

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

    /**
     * Changing the flag does not change countLikes. Callers update the count separately through
     * setCountLikes.
     */
    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public boolean isPinned() {
        return isPinned;
    }

    /**
     * Changing the flag does not change countPins. Callers update the count separately through
     * setCountPins.
     */
    public void setPinned(boolean pinned) {
        isPinned = pinned;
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

    public enum ActivityType {
        @SerializedName("1")
        USER_ONLINE,
        @SerializedName("2")
        USER_REGISTERED,
        @SerializedName("3")
        UPLOAD_PHOTO,
        @SerializedName("4")
        UPDATE_STATUS,
        @SerializedName("7")
        SHARED_PINBOARD

    }
}
