package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;

import com.galbeto.sdk.AppDrawables;

/**
 * Push notification that leads to a user's profile; only the icon differs from its base.
 */
public class NotificationViewShowUserProfile extends BasePushNotificationView {

	public NotificationViewShowUserProfile(Context context) {
		super(context);
	}

    @Override
	protected int getIconResource() {
		return AppDrawables.ic_notification_visitor_stub;
	}
	
}
