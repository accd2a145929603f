package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

/**
 * Reply to a password reminder: the text shown to the user.
 */
public class PasswordReminder {
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
