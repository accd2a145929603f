/*
 * Common base for feed actions. It holds the profile of the acting user and a creation date read
 * from the JSON key dateCreate.
 */
package tn.phoenix.api.models.data.feed.action;

import com.google.gson.annotations.Expose;

import java.util.Date;

import tn.phoenix.api.models.data.profile.Profile;

public class BaseFeedAction {


    @Expose
    private Profile user;

    @Expose
    private Date dateCreate;

    public Profile getUser() {
        return user;
    }

    /**
     * Subclasses override this when their date comes from a different JSON key, as FeedComment
     * does.
     */
    public Date getDate() {
        return dateCreate;
    }

    public void setUser(Profile user) {
        this.user = user;
    }

    public void setDateCreate(Date dateCreate) {
        this.dateCreate = dateCreate;
    }
}
