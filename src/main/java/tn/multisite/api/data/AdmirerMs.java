/*
 * Gson model for one admirer. The JSON key "oid" maps to the sender id and "unix_time" maps to
 * time. If "unix_time" is absent, time stays 0.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdmirerMs {
    @Expose
    @SerializedName("oid")
    protected String sender;

    @Expose
    @SerializedName("unix_time")
    protected long time;

    public String getSender() {
        return sender;
    }

    public long getTime() {
        return time;
    }
}
