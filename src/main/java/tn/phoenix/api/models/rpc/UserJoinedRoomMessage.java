package tn.phoenix.api.models.rpc;

import com.google.gson.annotations.Expose;

/**
 * Pushed when user uid enters room rid.
 */
public class UserJoinedRoomMessage extends BaseRoomMessage {

    @Expose
    private String rid;
    @Expose
    private String uid;

    public String getRid() {
        return rid;
    }

    public String getUid() {
        return uid;
    }
}
