/*
 * Wraps the status of a contact-form send. Gson maps the JSON string "send" to SEND, and any other
 * string gives a null status.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactUsSendStatus {

    @Expose
    private Status status;

    public Status getStatus() {
        return status;
    }

    public enum Status {
        @SerializedName("send")
        SEND
    }
}
