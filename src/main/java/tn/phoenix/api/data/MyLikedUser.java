/*
 * Extends a matches user with the time the like was created, read from the createdAt key as a
 * Date.
 */
package tn.phoenix.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import tn.phoenix.api.models.data.MatchesUser;

import java.util.Date;

public class MyLikedUser extends MatchesUser {
    @Expose
    @SerializedName("createdAt")
    private Date time;

    public Date getTime() {
        return time;
    }
}
