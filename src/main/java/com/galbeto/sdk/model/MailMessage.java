/*
 * Holds one mail message, as read from JSON by Gson and passed between Android components as a
 * Parcel. Identity rests on the id when either message has one, and otherwise on sender,
 * recipient, time and body together; hashCode follows the same split so the two stay consistent.
 * generateId fills an empty id from sender, recipient and time. Parceling writes a fixed field
 * order that MailMessageCreator reads back, and the nested enums supply the folder and mail-type
 * values.
 */
package com.galbeto.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import tn.phoenix.api.models.data.payment.BehaviourBannerData;

public class MailMessage extends BaseNotification implements Parcelable {

	/**
	 * Gson fills body from the JSON key message and fromAdmin from from_admin.
	 */
	@SerializedName("message")
    private String body;
	@SerializedName("from_admin")
    private boolean fromAdmin;

	private MailType type;
    private String id;
    private MailFolder folder;
    private String subject;
    private String replyId;
    private boolean isShowedInNotifications;
    private int sessionId;
    private BehaviourBannerData behaviourBanners;
    private boolean canBeRead;

    public MailMessage() {}

    public MailMessage(MailFolder folder) {
        this.folder = folder;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String mReplyId) {
        this.replyId = mReplyId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public MailFolder getFolder() {
        return folder;
    }

    public void setFolder(MailFolder folder) {
        this.folder = folder;
    }

	/**
	 * A type that is null, whether never set or absent from the JSON, is reported as DEFAULT.
	 */
	public MailType getType() {
		return type == null ? MailType.DEFAULT : type;
	}

	public void setType(MailType type) {
		this.type = type;
	}

	public boolean isFromAdmin() {
		return fromAdmin;
	}

	public void setFromAdmin(boolean fromAdmin) {
		this.fromAdmin = fromAdmin;
	}

    public void setIsShowedAtNotifications(boolean isShowedInNotifications) {
        this.isShowedInNotifications = isShowedInNotifications;
    }

    public boolean isShowedAtNotifications() {
        return isShowedInNotifications;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int parcelableFlags) {
        dest.writeString(id);
        dest.writeString(replyId);
        dest.writeString(subject);
        dest.writeString(body);
        dest.writeInt(folder.ordinal());
        dest.writeString(recipientId);
        dest.writeString(senderId);
        dest.writeLong(time);
        dest.writeInt(unread ? 1 : 0);
		dest.writeInt(fromAdmin ? 1 : 0);
		// Writes the key, which the creator then uses as an index into values().
		dest.writeInt(type == null ? MailType.DEFAULT.getKey(): type.getKey());
    }

    @Override
    public int hashCode() {
		final int prime = 31;
		int result = 0;
		if (!TextUtils.isEmpty(id)) {
			result = 31 + id.hashCode();
		} else {
			result = 31 + ((senderId == null) ? 0 : senderId.hashCode());
			result = prime * result
					+ ((recipientId == null) ? 0 : recipientId.hashCode());
			result = prime * result + ((body == null) ? 0 : body.hashCode());
			result = prime * result + (int) (time ^ (time >>> 32));
		}
		return result;
    }

    @Override
	public boolean equals(Object obj) {
		if (this == obj)return true;
		if (obj == null)return false;
		if (getClass() != obj.getClass())return false;
		MailMessage other = (MailMessage) obj;
		// Ids are compared when either is set; otherwise sender, recipient, time and body must
		// all match.
		if (!TextUtils.isEmpty(id) || !TextUtils.isEmpty(other.id)) {
			if (!TextUtils.equals(id, other.id))
				return false;
		} else {
			if (!(TextUtils.equals(senderId, other.senderId)
					&& TextUtils.equals(recipientId, other.recipientId)
					&& time == other.time
					&& TextUtils.equals(body, other.body)))
				return false;
		}
		return true;
	}

    @Override
	public String toString() {
		return "MailMessageMs [subject=" + subject + ", body=" + body
				+ ", time=" + time + ", unread=" + unread + ", senderId=" + senderId
				+ ", recipientId=" + recipientId + ", mail folder=" + folder
				+ ", mail type=" + type	+ ", replyId=" + replyId
				+ ", fromAdmin=" + fromAdmin + ", id=" + id + "]";
    }

	public static final Parcelable.Creator<MailMessage> CREATOR = new MailMessageCreator();

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

   public BehaviourBannerData getBehaviourBanners() {
        return behaviourBanners;
    }

    public void setBehaviourBanners(BehaviourBannerData behaviourBanners) {
        this.behaviourBanners = behaviourBanners;
    }

    public boolean isCanBeRead() {
        return canBeRead;
    }

    public void setCanBeRead(boolean canBeRead) {
        this.canBeRead = canBeRead;
    }

	/**
	 * Builds the id by string concatenation, so sender "7", recipient "9" and time 100 give
	 * "79100", and a null part becomes "null". Because equals and hashCode switch to the id once
	 * it is set, call this before the message goes into a hash-based collection.
	 */
	public void generateId() {
		if (TextUtils.isEmpty(id)) {
			id = senderId + recipientId + time;
		}
	}

	/**
	 * Where a mail is kept; stored by ordinal in the parcel and the mail cache.
	 */
	public enum MailFolder {
		INBOX,
		SENT
	}

/**
 * Kinds of mail; each key equals the constant's ordinal, 0 to 7, which the parcel round trip
 * relies on.
 */
public enum MailType {

    DEFAULT(0),
    ICE_BREAKER(1),
    FLIRTCAST(2),
    AUTO_REPLY(3),
    WINK(4),
    FROM_ADMIN(5),
	CROSS_IMB(6),
	CHAT(7),
    ;

    private static final String CROSS_IMB_KEY = "crossImb";

    private final int key;

    private MailType(int key) {
        this.key = key;
    }

    /**
     * @return Unique type key
     */
    public int getKey() {
        return key;
    }

	/**
	 * Only "crossImb" gives CROSS_IMB; any other value, including null, gives DEFAULT.
	 */
	public static MailType createFromString(String type) {
		MailType result = DEFAULT;
		if (CROSS_IMB_KEY.equals(type)) {
			result = CROSS_IMB;
		}
		return result;
	}
}
}
