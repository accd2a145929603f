/*
 * Holds the data returned for cancelling billing: a public id and a nested phone record with a
 * code and a number. Gson fills all of it, and there are only getters.
 */
package tn.phoenix.api.data;

import com.google.gson.annotations.Expose;

public class CancelBillingData {

    @Expose
    private String publicId;

    @Expose
    private PhoneData phoneData;

    public String getPublicId() {
        return publicId;
    }

    public PhoneData getPhoneData() {
        return phoneData;
    }

    public class PhoneData {
        @Expose
        private String code;

        @Expose
        private String phoneNumber;

        public String getCode() {
            return code;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }
}
