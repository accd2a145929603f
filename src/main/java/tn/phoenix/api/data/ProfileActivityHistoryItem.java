package tn.phoenix.api.data;

import com.google.gson.annotations.Expose;

/**
 * One entry of the activity history list; isNew is an int, not a boolean.
 */
@SuppressWarnings("unused")
public class ProfileActivityHistoryItem {
    /**
     * Not exposed; stays null in instances Gson creates, since Gson cannot pass it in.
     */
    final ProfileActivityHistory history;
    @Expose
    public String type;
    @Expose
    public String action;
    @Expose
    public String time;
    @Expose
    public boolean lastActivity;
    @Expose
    public int isNew;

    public ProfileActivityHistoryItem(ProfileActivityHistory history) {
        this.history = history;
    }
}
