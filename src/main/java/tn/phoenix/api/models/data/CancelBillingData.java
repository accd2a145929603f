/*
 * Gson model holding a public id and a nested PhoneData with a phone number and a code. Both
 * levels are read-only once parsed.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

public class CancelBillingData {

    @Expose
    private String publicId;

    /**
     * phoneData is null when the key is missing, so check it before calling its getters.
     */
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
        private String phoneNumber;
        @Expose
        private String code;

        public String getCode() {
            return code;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }
}
