package com.galbeto.sdk.manager;

import com.galbeto.sdk.DatingApplication;

import java.util.List;

/**
 * When run, hands the captured list to the network manager. The string names the caller.
 */
class PendingNotificationsTask implements Runnable {
	final NotificationManager manager;
	final List notifications;

	PendingNotificationsTask(NotificationManager m, List notifs) {
		manager = m;
		notifications = notifs;
	}

	@Override
	public void run() {
		((DatingApplication) manager.context.getApplicationContext()).getNetworkManager().loadProfiles(
				notifications, "NotificationManager.processPendingNotifications");
	}

}
