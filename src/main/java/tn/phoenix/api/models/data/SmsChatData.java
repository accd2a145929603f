/*
 * Gson-filled, read-only view of the SMS chat settings for one user: the class returns what the
 * JSON held and has no logic of its own. The fields are protected, so a subclass can read or set
 * them directly. Booleans missing from the JSON stay false, so both chat and one-click then report
 * unavailable, and missing strings stay null.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

/**
 * What the SMS chat with a user needs: whether it is offered, the numbers and the texts to show.
 */
public class SmsChatData {
    @Expose
    protected boolean isSmsChatAvailable;
    @Expose
    protected boolean isOneClickAvailable;
    @Expose
    protected String toUserId;
    @Expose
    protected String msisdn;
    @Expose
    protected String locale;
    @Expose
    protected String latestCommunicationId;
    @Expose
    protected String city;
    @Expose
    protected String login;
    @Expose
    protected String photoUrl;
    @Expose
    protected String serviceMessage;

    public boolean isSmsChatAvailable() {
        return isSmsChatAvailable;
    }

    public boolean isOneClickAvailable() {
        return isOneClickAvailable;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getLocale() {
        return locale;
    }

    public String getLatestCommunicationId() {
        return latestCommunicationId;
    }

    public String getCity() {
        return city;
    }

    public String getLogin() {
        return login;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getServiceMessage() {
        return serviceMessage;
    }
}
