/*
 * Photo sizes whose JSON name and code are the same lowercase string. For example, LARGE
 * serializes as "large" and getCode returns "large".
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.SerializedName;

/**
 * Different sizes of photo which user can have
 */

public enum PhotoSize {

    @SerializedName("tiny")
    TINY("tiny"),
    @SerializedName("small")
    SMALL("small"),
    @SerializedName("normal")
    NORMAL("normal"),
    @SerializedName("large")
    LARGE("large");

    private String code;

    PhotoSize(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
