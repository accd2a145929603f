/*
 * Gson-mapped private message built on a ServerMessage base: exposed fields are read from the
 * JSON, three of them under other keys, and only limit and offset can be set. Those two are boxed
 * Integer fields, so they stay null until set, and Gson by default leaves null fields out when it
 * writes an object.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import tn.phoenix.api.models.data.payment.BehaviourBannerData;
import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.models.messages.ServerMessage;

/**
 * A private message, as pushed on the socket or listed by MessagesAction; limit and offset are
 * set only when the object describes the page of messages to fetch.
 */
public class MailMessage extends ServerMessage {
    @Expose
    private String id;
    @Expose
    private Profile from;
    @Expose
    private String to;
    @Expose
    private String subject;
    @Expose
    private String message;
    @Expose
    private Date time;
    @Expose
    @SerializedName("read")
    private boolean isRead;
    @Expose
    @SerializedName("type")
    private String messageType;
    @Expose
    @SerializedName("behaviour_banners")
    private BehaviourBannerData behaviourBanners;
    @Expose
    private Integer limit;
    @Expose
    private Integer offset;

    public String getId() {
        return id;
    }

    public Profile getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public Date getTime() {
        return time;
    }

    public boolean isRead() {
        return isRead;
    }

    public String getMessageType() {
        return messageType;
    }

    public BehaviourBannerData getBehaviourBanners() {
        return behaviourBanners;
    }

    /**
     * The int is boxed into the field; once set, there is no way back to null.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
