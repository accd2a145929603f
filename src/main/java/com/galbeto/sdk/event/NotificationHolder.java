/*
 * Carries one NotificationData reference, fixed at construction and returned by getNotification.
 */
package com.galbeto.sdk.event;

import com.galbeto.sdk.model.NotificationData;

public class NotificationHolder {
	private NotificationData notification;

	public NotificationHolder(NotificationData notification) {
		this.notification = notification;
	}

	public NotificationData getNotification() {
		return notification;
	}

}
