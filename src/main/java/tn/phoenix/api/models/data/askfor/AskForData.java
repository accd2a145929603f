/*
 * Holds the action string of an ask-for response. Callers compare it with the redirect and confirm
 * constants.
 */
package tn.phoenix.api.models.data.askfor;

import com.google.gson.annotations.Expose;

public class AskForData {
    @Expose
    private String action;

    public static final String ACTION_REDIRECT = "redirect";
    public static final String ACTION_CONFIRM = "confirm";

    public String getAction() {
        return action;
    }
}
