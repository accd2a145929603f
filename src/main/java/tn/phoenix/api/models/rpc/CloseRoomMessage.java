/*
 * Room message holding a single exposed rid string, with no accessors.
 */
package tn.phoenix.api.models.rpc;

import com.google.gson.annotations.Expose;

public class CloseRoomMessage extends BaseRoomMessage {

    @Expose
    private String rid;
}
