/*
 * RPC action for "roomQuit" that takes no input and passes null params to the base class.
 */
package tn.phoenix.api.actions.rpc.chatrooms;

import tn.phoenix.api.rpc.RPCAction;
import tn.phoenix.api.rpc.RPCResponse;

public class QuitChatRoomsAction extends RPCAction<RPCResponse> {
    public QuitChatRoomsAction() {
        super("roomQuit", null);
    }
}
