package tn.phoenix.api.models.data;

import java.util.Date;

/**
 * A user who liked the current user, when the like came and whether it was seen; built by
 * WhoLikeMeUserDeserializer. A matches user with the like's time, equal to the match of the same id.
 */
public class WhoLikedMeUser extends MatchesUser {
    private Date time;

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
