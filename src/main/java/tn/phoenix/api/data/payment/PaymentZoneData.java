/*
 * Holds the top-level payment zone reply: a BehaviourBannerData block, plus a membership status
 * read from one of two exact strings.
 */
package tn.phoenix.api.data.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentZoneData {

    @Expose
    private BehaviourBannerData behaviour_banner;

    @Expose
    private PaymentStatus payment_status;


    public BehaviourBannerData getBehaviourBanner(){
        return behaviour_banner;
    }

    public PaymentStatus getPaymentStatus(){
        return payment_status;
    }

    /**
     * Gson matches these constants on the exact strings, spaces included. Any other string, such
     * as "free membership", leaves the status null.
     */
    public enum PaymentStatus{
        @SerializedName("Free Membership")
        FREE_MEMBERSHIP,

        @SerializedName("Full Membership")
        FULL_MEMBERSHIP
    }

}
