/*
 * Reacts to mail loader results only while message notifications are enabled. New mails become one
 * grouped MAIL notification, and the notifications of updated mails are removed from the manager's
 * items. A result that carries only the previous list instead drops the notifications of mails
 * that are already read.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.NotificationData.NotificationType;
import com.galbeto.sdk.util.AsyncLoader;
import com.galbeto.sdk.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class MailNotificationCallback implements ResultCallback<List<MailMessage>> {
	final NotificationManager manager;

	MailNotificationCallback(NotificationManager mgr) {
		manager = mgr;
	}

	@Override
	public void onResult(AsyncLoader<List<MailMessage>> loader, List<MailMessage> olditems,
			List<MailMessage> newItems, List<MailMessage> updateditems) {
		if (!manager.isMessageNotificationEnabled()) {
			return;
		}

		if (newItems != null && !newItems.isEmpty()) {
			List<NotificationData> data = manager.buildMailNotifications(newItems);
			manager.showGroupedNotification(data, NotificationType.MAIL);
		}
		if (updateditems != null && !updateditems.isEmpty()) {
			List<NotificationData> toBeRemoved = manager.buildMailNotifications(updateditems);
			manager.items.removeAll(toBeRemoved);
		}
		// With both change lists null, each read mail in olditems is matched by a NotificationData
		// rebuilt from its computed id, and removeAll relies on equals to find the held entry.
		if (newItems == null && updateditems == null && olditems != null) {
			List<NotificationData> toBeRemoved = new ArrayList<NotificationData>();
			for (MailMessage mail : olditems) {
				if (!mail.isUnread()) {
					int id = manager.computeNotificationId(NotificationType.MAIL, mail);
					toBeRemoved.add(new NotificationData(id, NotificationType.MAIL));
				}
			}
			manager.items.removeAll(toBeRemoved);
		}
	}

}
