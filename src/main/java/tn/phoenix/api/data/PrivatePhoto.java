/*
 * States of a private photo. Gson maps the strings "0" to "3" to the constants, and each digit
 * equals that constant's ordinal. getStatus returns a lowercase word instead.
 */
package tn.phoenix.api.data;

import com.google.gson.annotations.SerializedName;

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

    PrivatePhoto(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
