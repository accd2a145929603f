/*
 * RPC action for "roomList" that sends null params and types the response as a list of RoomInfo.
 */
package tn.phoenix.api.actions.rpc.chatrooms;

import java.util.List;

import tn.phoenix.api.models.data.chatrooms.RoomInfo;
import tn.phoenix.api.rpc.RPCAction;
import tn.phoenix.api.rpc.RPCResponse;

public class RoomsListAction extends RPCAction<RPCResponse<List<RoomInfo>>>{
    public RoomsListAction() {
        super("roomList", null);
    }
}
