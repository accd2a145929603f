/*
 * Gson model wrapping a list of message strings. The list is null if the key is missing.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

import java.util.List;

public class FlirtcastForm {

    @Expose
    private List<String> messages;

    public List<String> getMessages() {
        return messages;
    }
}
