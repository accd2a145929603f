package tn.phoenix.api.models.data;

import java.util.Date;

import tn.phoenix.api.models.data.profile.Profile;

/**
 * A user who liked the current user, when the like came and whether it was seen; built by
 * WhoLikeMeUserDeserializer.
 */
public class WhoLikedMeUser {
    private Profile profile;
    private Date time;
    private boolean unread;

    public String getId() {
        return profile.getId();
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
