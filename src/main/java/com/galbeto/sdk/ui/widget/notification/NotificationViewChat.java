package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;

import com.galbeto.sdk.AppDrawables;

/**
 * App notification for a chat message from another user; only the icon differs from its base.
 */
public class NotificationViewChat extends BaseAppNotificationView {

	public NotificationViewChat(Context context) {
		super(context);
	}

    @Override
	protected int getIconResource() {
		return AppDrawables.ic_notification_chat_stub;
	}
	
}
