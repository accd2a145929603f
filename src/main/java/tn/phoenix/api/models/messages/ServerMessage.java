/*
 * Abstract base that gives every server message a type and a notify flag, both read-only.
 */
package tn.phoenix.api.models.messages;

/**
 * Server message model
 */

public abstract class ServerMessage {
    private ServerMessageType type;
    private boolean notify;

    public ServerMessageType getType() {
        return type;
    }

    public boolean isNotify() {
        return notify;
    }
}
