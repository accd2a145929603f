/*
 * Private-photo states serialized as "0" to "3", each with a status string. Each constant's
 * ordinal equals its serialized number, which PhotoAttributes relies on when it parcels the
 * ordinal.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.SerializedName;

/**
 * Possible values of 'privatePhoto' profile attribute
 */

public enum PrivatePhoto {
    @SerializedName("0")
    FALSE("false"),
    @SerializedName("1")
    SET("set"),
    @SerializedName("2")
    SENT("sent"),
    @SerializedName("3")
    GRANTED("granted");

    String status;

    PrivatePhoto(String state) {
        this.status = state;
    }

    public String getStatus() {
        return status;
    }
}
