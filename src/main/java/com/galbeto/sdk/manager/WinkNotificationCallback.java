package com.galbeto.sdk.manager;

import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.NotificationData.NotificationType;
import com.galbeto.sdk.model.Wink;
import com.galbeto.sdk.util.AsyncLoader;
import com.galbeto.sdk.util.ResultCallback;

import java.util.List;

/**
 * Reacts to wink loader results only while wink notifications are enabled. New winks become one
 * grouped WINK notification. Updated winks are rebuilt into notification data, and entries equal
 * to those are removed from the manager's items.
 */
class WinkNotificationCallback implements ResultCallback<List<Wink>> {
	final NotificationManager manager;

	WinkNotificationCallback(NotificationManager m) {
		manager = m;
	}

	@Override
	public void onResult(AsyncLoader<List<Wink>> loader, List<Wink> olditems, List<Wink> newItems,
			List<Wink> updateditems) {
		if (!manager.isWinkNotificationEnabled()) {
			return;
		}
		if (newItems != null && !newItems.isEmpty()) {
			List<NotificationData> data = manager.buildWinkNotifications(newItems);
			manager.showGroupedNotification(data, NotificationType.WINK);
		}
		if (updateditems != null && !updateditems.isEmpty()) {
			List<NotificationData> toBeRemoved = manager.buildWinkNotifications(updateditems);
			manager.items.removeAll(toBeRemoved);
		}
	}
}
