package com.galbeto.sdk.model;

/**
 * A row of the messenger list cache: the other user, the current user, whether the last message
 * was incoming or outgoing, and whether it can be read.
 */
public class ActivityDbItem {
    private String userId;
    private String currentUserId;
    private String direction;
    private boolean canBeRead = true;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public boolean isCanBeRead() {
        return canBeRead;
    }

    public void setCanBeRead(boolean canBeRead) {
        this.canBeRead = canBeRead;
    }
}
