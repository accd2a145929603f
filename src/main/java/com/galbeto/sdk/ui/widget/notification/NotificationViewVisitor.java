package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;

import com.galbeto.sdk.AppDrawables;

/**
 * App notification for a visit to the user's profile; only the icon differs from its base.
 */
public class NotificationViewVisitor extends BaseAppNotificationView {

	public NotificationViewVisitor(Context context) {
		super(context);
	}

    @Override
	protected int getIconResource() {
		return AppDrawables.ic_notification_visitor_stub;
	}
	
}
