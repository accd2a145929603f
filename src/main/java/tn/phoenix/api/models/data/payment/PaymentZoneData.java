/*
 * Pairs the user's membership status with the behaviour banners from one payload. Both fields lack
 * SerializedName, so the JSON keys are the field names, payment_status and behaviour_banner.
 */
package tn.phoenix.api.models.data.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentZoneData {

    @Expose
    private PaymentStatus payment_status;
    @Expose
    private BehaviourBannerData behaviour_banner;

    public BehaviourBannerData getBehaviourBanner() {
        return behaviour_banner;
    }

    public void setBehaviourBanner(BehaviourBannerData behaviourBanner) {
        this.behaviour_banner = behaviourBanner;
    }

    public PaymentStatus getPaymentStatus() {
        return payment_status;
    }

    /**
     * Gson matches the enum by its SerializedName strings, so "Full Membership" maps to
     * FULL_MEMBERSHIP, and by Gson's default an unrecognised string yields null.
     */
    public enum PaymentStatus {
        @SerializedName("Free Membership")
        FREE_MEMBERSHIP,

        @SerializedName("Full Membership")
        FULL_MEMBERSHIP;
    }
}
