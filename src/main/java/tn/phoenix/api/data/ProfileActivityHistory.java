package tn.phoenix.api.data;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Holds the parsed list and total; nothing here keeps total equal to the list size.
 */
@SuppressWarnings("unused")
public class ProfileActivityHistory {
    /**
     * Not exposed; null in instances Gson creates, since this constructor is not used.
     */
    final Profile profile;
    @Expose
    private List<ProfileActivityHistoryItem> list;
    @Expose
    private int total;

    public ProfileActivityHistory(Profile profile) {
        this.profile = profile;
    }

    public List<ProfileActivityHistoryItem> getList() {
        return list;
    }
}
