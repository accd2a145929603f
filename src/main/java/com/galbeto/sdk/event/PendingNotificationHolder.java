/*
 * Carries one NotificationData reference, fixed at construction and returned by
 * getPendingNotification. It has the same shape as NotificationHolder.
 */
package com.galbeto.sdk.event;

import com.galbeto.sdk.model.NotificationData;

public class PendingNotificationHolder {
	private NotificationData pendingNotification;

	public PendingNotificationHolder(NotificationData pendingNotification) {
		this.pendingNotification = pendingNotification;
	}

	public NotificationData getPendingNotification() {
		return pendingNotification;
	}
}
