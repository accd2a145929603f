/*
 * Carries the id of a sent private message. The constructor also lets callers build a result
 * directly, without Gson.
 */
package tn.phoenix.api.models.data.chatrooms;

import com.google.gson.annotations.Expose;

public class SendPrivateMessageResult {
    @Expose
    private String id;

    public SendPrivateMessageResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
