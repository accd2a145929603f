package com.galbeto.sdk.model.cancelbilling;

/**
 * What the cancel-subscription steps share: the checked password, the membership end date,
 * whether cancelling goes through an e-mailed code, and the profile's visibility status.
 */
public class CancelSubscriptionConfig {

    /**
     * Profile status of a profile that is already hidden from other members.
     */
    public static final String PROFILE_STATUS_HIDDEN = "hidden";

    private String password;
    private String expDate;
    private boolean cancelByEmail;
    private String profileStatus;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public boolean isCancelByEmail() {
        return cancelByEmail;
    }

    public void setCancelByEmail(boolean cancelByEmail) {
        this.cancelByEmail = cancelByEmail;
    }

    public void setProfileStatus(String profileStatus) {
        this.profileStatus = profileStatus;
    }

    /**
     * A visible profile can be hidden; a hidden one can only be shown again.
     */
    public boolean isHideProfileAvailable() {
        return !PROFILE_STATUS_HIDDEN.equals(profileStatus);
    }
}
