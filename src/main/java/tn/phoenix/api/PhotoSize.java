/*
 * Lists the photo size variants. Gson reads and writes each constant as its lowercase name, and
 * getCode returns that same string.
 */
package tn.phoenix.api;

import com.google.gson.annotations.SerializedName;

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
