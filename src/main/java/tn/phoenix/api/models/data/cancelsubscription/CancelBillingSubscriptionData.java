/*
 * Read-only Gson model of a subscription cancellation result. It carries a validity flag, a stage,
 * whether the cancellation went through a code, the profile status and an error string.
 */
package tn.phoenix.api.models.data.cancelsubscription;

import com.google.gson.annotations.Expose;

public class CancelBillingSubscriptionData {
    @Expose
    private boolean isValid;
    @Expose
    private String stage;
    @Expose
    private boolean viaCode;
    @Expose
    private String profileStatus;
    @Expose
    private String error;


    /**
     * Returns the isValid field. When the JSON omits it, the field keeps the Java default of
     * false, so a missing value reads as invalid.
     */
    public boolean isValid() {
        return isValid;
    }

    public String getStage() {
        return stage;
    }

    public boolean isViaCode() {
        return viaCode;
    }

    public String getProfileStatus() {
        return profileStatus;
    }

    public String getError() {
        return error;
    }
}
