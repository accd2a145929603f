/*
 * Posted by scheduleHide 5.5 seconds after a popup appears; slides out whichever view is current
 * at that moment.
 */
package com.galbeto.sdk.manager;

class HideNotificationRunnable implements Runnable {
	final NotificationPopupManager manager;

	HideNotificationRunnable(NotificationPopupManager m) {
		manager = m;
	}

	@Override
	public void run() {
		if (manager.notificationView != null) {
			manager.notificationView.slideOut();
		}
	}

}
