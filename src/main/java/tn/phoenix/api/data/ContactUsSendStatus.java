/*
 * Parses a contact-us send result whose status is a single enum value; the JSON string send maps
 * to SEND.
 */
package tn.phoenix.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactUsSendStatus {
    @Expose
    private Status status;

    public Status getStatus() {
        return status;
    }

    public static enum Status {
        @SerializedName("send")
        SEND
    }
}
