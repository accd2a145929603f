/*
 * Holds the Expose-marked Facebook fields read from JSON. There are getters but no setters, so the
 * values come only from deserialization.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import tn.phoenix.api.models.data.profile.Gender;

/**
 * The Facebook user whose data prefills the registration form; birthday in epoch milliseconds.
 */
public class FacebookUser {
    /**
     * A numeric id that stays 0 when the JSON lacks it.
     */
    @Expose
    private long id;
    @Expose
    private String name;
    @Expose
    private String email;
    @Expose
    private long birthday;
    @Expose
    private Gender gender;
    /**
     * Read from the JSON key interested_in, not from the field's own name.
     */
    @Expose
    @SerializedName("interested_in")
    private Gender interestedIn;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public long getBirthday() {
        return birthday;
    }

    public Gender getGender() {
        return gender;
    }

    public Gender getInterestedIn() {
        return interestedIn;
    }
}
