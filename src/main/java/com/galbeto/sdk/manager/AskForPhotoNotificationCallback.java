/*
 * Turns ask-for-photo loader results into notifications. New activities are built into
 * notification data and shown as one grouped ASK_FOR_PHOTO notification. Notifications for updated
 * activities are rebuilt and taken out of the manager's items.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.model.AskForActivity;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.NotificationData.NotificationType;
import com.galbeto.sdk.util.AsyncLoader;
import com.galbeto.sdk.util.ResultCallback;

import java.util.List;

class AskForPhotoNotificationCallback implements ResultCallback<List<AskForActivity>> {
	final NotificationManager manager;

	AskForPhotoNotificationCallback(NotificationManager m) {
		manager = m;
	}

	@Override
	public void onResult(AsyncLoader<List<AskForActivity>> loader, List<AskForActivity> olditems,
			List<AskForActivity> newItems, List<AskForActivity> updateditems) {
		if (newItems != null && !newItems.isEmpty()) {
			List<NotificationData> data = manager.buildAskForActivityNotifications(newItems);
			manager.showGroupedNotification(data, NotificationType.ASK_FOR_PHOTO);
		}
		if (updateditems != null && !updateditems.isEmpty()) {
			List<NotificationData> toBeRemoved = manager.buildAskForActivityNotifications(updateditems);
			// removeAll matches by equals, so only held entries equal to the rebuilt ones are
			// removed.
			manager.items.removeAll(toBeRemoved);
		}
	}
}
