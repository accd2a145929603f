/*
 * Gson model in which the "oid" key is deserialized as a whole UserMs object, not as a string id.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseNotificationMs {
    @Expose
    @SerializedName("oid")
    protected UserMs sender;

    public UserMs getSender() {
        return sender;
    }
}
