/*
 * Read-only Gson model of per-user analytics attributes. Every field, including the two dates and
 * the paid values, arrives and is returned as a raw String, so callers do any parsing or
 * comparison themselves. There are no setters, so values come only from deserialization.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

public class AnalyticsData {
    @Expose
    private String userId;
    @Expose
    private String landingId;
    @Expose
    private String gender;
    @Expose
    private String loginPlatform;
    @Expose
    private String loginActionWay;
    @Expose
    private String regActionWay;
    @Expose
    private String regSource;
    @Expose
    private String regPlatform;
    /**
     * everPaid and paidStatus are strings, not booleans, so compare them as text.
     */
    @Expose
    private String everPaid;
    @Expose
    private String paidStatus;
    /**
     * Dates are kept unparsed, and no format is enforced here.
     */
    @Expose
    private String registrationDate;
    @Expose
    private String confirmationDate;

    public String getUserId() {
        return userId;
    }

    public String getLandingId() {
        return landingId;
    }

    public String getGender() {
        return gender;
    }

    public String getLoginPlatform() {
        return loginPlatform;
    }

    public String getLoginActionWay() {
        return loginActionWay;
    }

    public String getRegActionWay() {
        return regActionWay;
    }

    public String getRegSource() {
        return regSource;
    }

    public String getRegPlatform() {
        return regPlatform;
    }

    public String getEverPaid() {
        return everPaid;
    }

    public String getPaidStatus() {
        return paidStatus;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getConfirmationDate() {
        return confirmationDate;
    }
}
