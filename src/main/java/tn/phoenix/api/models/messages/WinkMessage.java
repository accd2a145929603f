/*
 * Server message about a wink from another user. It carries the same sender fields as ViewMessage
 * plus an integer wink type, each readable only through a getter.
 */
package tn.phoenix.api.models.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import tn.phoenix.api.models.data.profile.Gender;

public class WinkMessage extends ServerMessage {
    @Expose
    private String fromId;
    /**
     * Raw int with no named mapping here; if the JSON omits it, it stays 0.
     */
    @Expose
    private int winkType;
    @Expose
    private String login;
    @Expose
    @SerializedName("photo_url")
    private String photoUrl;
    @Expose
    private int age;
    @Expose
    private Gender gender;
    /**
     * geo is typed Object, so its runtime shape depends on the JSON, for example a map for a JSON
     * object.
     */
    @Expose
    private Object geo;
    @Expose
    private Date date;

    public int getWinkType() {
        return winkType;
    }

    public String getFromId() {
        return fromId;
    }

    public String getLogin() {
        return login;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getAge() {
        return age;
    }

    public Gender getGender() {
        return gender;
    }

    public Object getGeo() {
        return geo;
    }

    public Date getDate() {
        return date;
    }
}
