/*
 * Result of sharing a pin board. Callers can read only the server message; the isShared flag has
 * no getter.
 */
package tn.phoenix.api.models.data.feed.response;

import com.google.gson.annotations.Expose;

public class SharePinBoardResponseData {
    @Expose
    private String message;
    @Expose
    private boolean isShared;

    public String getMessage() {
        return message;
    }
}
