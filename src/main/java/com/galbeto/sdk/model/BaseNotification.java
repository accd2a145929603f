/*
 * Holds the fields that stored notifications share, and bases identity on sender, recipient and
 * time alone. The unread and deleted flags can change without touching equality or the hash, so an
 * object can be looked up again after it is marked read or deleted. Subclasses such as ChatMessage
 * inherit this identity.
 */
package com.galbeto.sdk.model;

/**
 * Common part of the notifications the app keeps: who sent it to whom, when, and whether it is
 * still unread or deleted. Two notifications are equal when sender, recipient and time match.
 */
public class BaseNotification {
    protected String recipientId;
    protected String senderId;
    protected long time;
    protected boolean unread;
    protected boolean isDeleted;

    public String getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setIsdeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    @Override
    public int hashCode() {
        // A null id adds 0, which fits equals treating two null ids as equal.
        int result = 31 + ((senderId == null) ? 0 : senderId.hashCode());
        result = 31 * result + ((recipientId == null) ? 0 : recipientId.hashCode());
        // Folds the 64-bit time into an int by XORing its high and low halves; for example, time
        // 2^32+1 gives 1 ^ 1 in the low word, and the cast leaves 0.
        return 31 * result + (int) (time ^ (time >>> 32));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares the exact class, not instanceof, so a ChatMessage never equals a plain
        // BaseNotification with the same three fields, and equals stays symmetric across
        // subclasses.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseNotification other = (BaseNotification) obj;
        return time == other.time
                && (senderId == null ? other.senderId == null : senderId.equals(other.senderId))
                && (recipientId == null ? other.recipientId == null : recipientId.equals(other.recipientId));
    }
}
