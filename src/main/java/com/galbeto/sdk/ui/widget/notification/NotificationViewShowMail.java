package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;

import com.galbeto.sdk.AppDrawables;

/**
 * Push notification that leads to the mail list; only the icon differs from its base.
 */
public class NotificationViewShowMail extends BasePushNotificationView {

	public NotificationViewShowMail(Context context) {
		super(context);
	}

    @Override
	protected int getIconResource() {
		return AppDrawables.ic_notification_chat_stub;
	}
	
}
