/*
 * Reacts to visitor loader results only while visitor notifications are enabled. New visitors
 * become one grouped VISITOR notification. Updated visitors are rebuilt into notification data,
 * and entries equal to those are removed from the manager's items.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.NotificationData.NotificationType;
import com.galbeto.sdk.model.Visitor;
import com.galbeto.sdk.util.AsyncLoader;
import com.galbeto.sdk.util.ResultCallback;

import java.util.List;

class VisitorNotificationCallback implements ResultCallback<List<Visitor>> {
	final NotificationManager manager;

	VisitorNotificationCallback(NotificationManager m) {
		manager = m;
	}

	@Override
	public void onResult(AsyncLoader<List<Visitor>> loader, List<Visitor> olditems, List<Visitor> newItems,
			List<Visitor> updateditems) {
		if (!manager.isVisitorNotificationEnabled()) {
			return;
		}
		if (newItems != null && !newItems.isEmpty()) {
			List<NotificationData> data = manager.buildVisitorNotifications(newItems);
			manager.showGroupedNotification(data, NotificationType.VISITOR);
		}
		if (updateditems != null && !updateditems.isEmpty()) {
			// Rebuilding the data is how held entries are found, since removeAll compares by
			// equals.
			List<NotificationData> toBeRemoved = manager.buildVisitorNotifications(updateditems);
			manager.items.removeAll(toBeRemoved);
		}
	}
}
