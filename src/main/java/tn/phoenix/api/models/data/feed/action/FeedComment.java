/*
 * A feed comment: the comment text plus a date of its own, read from createdAt instead of the base
 * dateCreate.
 */
package tn.phoenix.api.models.data.feed.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class FeedComment extends BaseFeedAction{

    @Expose
    private String comment;
    /**
     * Hides the base dateCreate field. Because getDate and setDateCreate are overridden to use
     * this field, reads and writes through them never touch the base field.
     */
    @Expose
    @SerializedName("createdAt")
    private Date dateCreate;

    public String getComment() {
        return comment;
    }

    @Override
    public Date getDate() {
        return dateCreate;
    }

    @Override
    public void setDateCreate(Date dateCreate) {
        this.dateCreate = dateCreate;
    }
}
