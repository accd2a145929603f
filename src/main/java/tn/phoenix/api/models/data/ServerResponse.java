package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Envelope of every HTTP reply: {"status":"success"|"error","data":...,"meta":{...}}. An empty
 * instance (status null) stands for a reply that could not be parsed.
 */
public class ServerResponse<T> {

    @Expose
    private Status status;
    @Expose
    private T data;
    @Expose
    private Meta meta;

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public enum Status {
        @SerializedName("success")
        SUCCESS,
        @SerializedName("error")
        ERROR
    }

    /**
     * code is the result code, redirect names the screen the client is sent to, description holds
     * the messages per form field.
     */
    public static class Meta {
        private final int code;
        private final String redirect;
        private final HashMap<String, String[]> description;

        public Meta(int code, String redirect, HashMap<String, String[]> description) {
            this.code = code;
            this.redirect = redirect;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getRedirect() {
            return redirect;
        }

        public HashMap<String, String[]> getDescription() {
            return description;
        }

        /**
         * The first message of the first field, or null when there is none.
         */
        public String getFirstMessage() {
            if (description != null) {
                Iterator<String[]> messages = description.values().iterator();
                while (messages.hasNext()) {
                    String[] fieldMessages = messages.next();
                    if (fieldMessages != null && fieldMessages.length > 0) {
                        return fieldMessages[0];
                    }
                }
            }
            return null;
        }
    }
}
