/*
 * Carries one notification's display content (title, body, picture) with its sender, push id,
 * time, unread flag and the BaseNotification behind it, while identity rests on id and type alone.
 * NotificationType ties some constants to action strings, and getTypeByAction maps such a string
 * back to a constant.
 */
package com.galbeto.sdk.model;

import android.graphics.Bitmap;

import com.galbeto.sdk.util.Logger;

/**
 * One notification shown in the status bar and the activity list. It is identified by its id and
 * type: two NotificationData with the same id and type are equal.
 */
public class NotificationData {

    /**
     * The type is fixed at construction, but setId can change the id and so the hash; change the
     * id only while the object is not a key or member of a hash-based collection.
     */
    public final NotificationType type;

    private int id;
    private String title;
    private String body;
    private String senderId;
    private String pushId;
    private long time;
    /**
     * New notifications start unread until setIsUnread(false) is called.
     */
    private boolean isUnread = true;
    private Bitmap picture;
    private BaseNotification data;

    public NotificationData(NotificationType type) {
        this.type = type;
    }

    public NotificationData(int id, NotificationType type) {
        this(type);
        this.id = id;
    }

    public NotificationData(int id, NotificationType type, String title, String body) {
        this(id, type);
        this.title = title;
        this.body = body;
    }

    public NotificationType getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public void setIsUnread(boolean isUnread) {
        this.isUnread = isUnread;
    }

    public Bitmap getPicture() {
        return picture;
    }

    public void setPicture(Bitmap picture) {
        this.picture = picture;
    }

    /**
     * The mail, wink, visit or photo request this notification tells of.
     */
    public BaseNotification getData() {
        return data;
    }

    public void setData(BaseNotification data) {
        this.data = data;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields that equals compares, and a null type adds 0; for example, id 5
        // with a null type hashes to 155.
        return 31 * id + (type == null ? 0 : type.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses instanceof, unlike BaseNotification's exact class check, so null and objects of
        // other types are rejected here.
        if (!(obj instanceof NotificationData)) {
            return false;
        }
        NotificationData other = (NotificationData) obj;
        // Types are compared by identity, and title, body, time and the other content fields are
        // ignored, so two notifications that differ only in text are equal.
        return id == other.id && type == other.type;
    }

public enum NotificationType {

    WINK,
    VISITOR,
    MAIL,
    CHAT,
    ASK_FOR_PHOTO,
    ASK_FOR_PHOTO_UPLOADED,
    ASK_FOR_PRIVATE_PHOTO,
    ASK_FOR_PRIVATE_PHOTO_RESPONSE,
    /**
     * Only the SHOW_* constants carry an action text; the eight constants above use the
     * no-argument constructor.
     */
    SHOW_MAIL("mail"),
    SHOW_USER("view"),
    SHOW_WINK("wink"),
    SHOW_MATCHES("matches"),
    SHOW_ACTIVITIES("show_activities"),
    SHOW_SIGN_UP("show_sign_up"),
    SHOW_LOGIN("show_login")
    ;

    /**
     * Constants built without text keep "undefined", so several share that action.
     */
    private String action = "undefined";

    private NotificationType() {
    }

    private NotificationType(String type) {
        action = type;
    }

    public String getAction() {
        return action;
    }
    
    /**
     * Returns the first match in declaration order, so "undefined" yields WINK; unknown or null
     * actions are logged and return null.
     */
    public static NotificationType getTypeByAction(String action) {
    	NotificationType result = null;
    	for (NotificationType type : NotificationType.values()) {
			// The call is made on the constant's action, which is never null, so a null argument
			// does not throw; it just fails every comparison and reaches the log below.
			if (type.getAction().equals(action)) {
				result = type;
				break;
			}
		}
    	if (result == null) {
    		Logger.debug("NotificationData", "======> Received unknown notification action: " + action);
    	}
    	return result;
    }

}
}
