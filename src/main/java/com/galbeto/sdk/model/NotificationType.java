package com.galbeto.sdk.model;

import com.galbeto.sdk.util.Logger;

public enum NotificationType {

    WINK,
    VISITOR,
    MAIL,
    CHAT,
    ASK_FOR_PHOTO,
    ASK_FOR_PHOTO_UPLOADED,
    ASK_FOR_PRIVATE_PHOTO,
    ASK_FOR_PRIVATE_PHOTO_RESPONSE,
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
