package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

/**
 * Read-only Gson model pairing a message with an approved flag. The flag is false when the key is
 * absent.
 */
public class FlirtCastData {
    @Expose
    private String message;
    @Expose
    private boolean approved;

    public String getMessage() {
        return message;
    }

    public boolean isApproved() {
        return approved;
    }
}
