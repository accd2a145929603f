/*
 * Describes one activity event between profiles: its direction, its kind, a time string, and
 * whether it is new. The raw activityType string is kept next to the parsed enums. The enums map
 * wire strings through SerializedName, so for example "likeEvent" becomes LIKE and
 * "askForRequests" becomes ASK_FOR.
 */
package tn.phoenix.api.models.data.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileActivity {

    @Expose
    private String activityType;
    /**
     * Gson maps an unknown direction string to null, so callers should not assume INCOMING or
     * OUTGOING.
     */
    @Expose
    private Type type;
    @Expose
    private String time;
    @Expose
    private Action action;
    /**
     * Read from the key "isNew". The setter lets callers change the flag after parsing.
     */
    @Expose
    private boolean isNew;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * This getter has no setter, unlike the parsed fields, so the raw string stays as received.
     */
    public String getActivityType() {
        return activityType;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public enum Action {

        @SerializedName("pinEvent")
        PIN,

        @SerializedName("likeEvent")
        LIKE,

        @SerializedName("favourite")
        FAVOURITE,

        @SerializedName("wink")
        WINK,

        @SerializedName("view")
        VIEW,

        @SerializedName("mail")
        MAIL,

        @SerializedName("askForRequests")
        ASK_FOR

    }

    public enum Type {
        @SerializedName("incoming")
        INCOMING,

        @SerializedName("outgoing")
        OUTGOING
    }
}
