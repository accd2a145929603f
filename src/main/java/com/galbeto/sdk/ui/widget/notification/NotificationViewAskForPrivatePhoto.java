/*
 * Notification view for private-photo requests and their responses, which differs from the base
 * in-app view only in its icon.
 */
package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;

import com.galbeto.sdk.AppDrawables;

public class NotificationViewAskForPrivatePhoto extends BaseAppNotificationView {

	public NotificationViewAskForPrivatePhoto(Context context) {
		super(context);
	}

    @Override
	protected int getIconResource() {
		return AppDrawables.ic_notification_privat_request_stub;
	}
	
}
