package tn.phoenix.api.models.data.chatrooms;

import com.google.gson.annotations.Expose;

/**
 * A chat room of the room list: its id, title and number of users in it.
 */
public class RoomInfo {
    @Expose
    private String rid;
    @Expose
    private String title;
    @Expose
    private int count;

    public String getRid() {
        return rid;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}
