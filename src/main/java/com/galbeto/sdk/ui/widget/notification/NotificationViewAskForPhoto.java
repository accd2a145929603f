/*
 * Notification view for photo requests, identical to the base in-app view except for its
 * ask-for-photo icon.
 */
package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;

import com.galbeto.sdk.AppDrawables;

public class NotificationViewAskForPhoto extends BaseAppNotificationView {

	public NotificationViewAskForPhoto(Context context) {
		super(context);
	}

    @Override
	protected int getIconResource() {
		return AppDrawables.ic_notification_ask_photo_stub;
	}
	
}
