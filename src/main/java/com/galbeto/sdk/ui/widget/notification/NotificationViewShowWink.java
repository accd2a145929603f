package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;

import com.galbeto.sdk.AppDrawables;

/**
 * Push notification that leads to the winks; only the icon differs from its base.
 */
public class NotificationViewShowWink extends BasePushNotificationView {

	public NotificationViewShowWink(Context context) {
		super(context);
	}

    @Override
	protected int getIconResource() {
		return AppDrawables.ic_notification_wink;
	}
	
}
