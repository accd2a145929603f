/*
 * Clears the popup overlay on the handler's thread and then lets showNext display whatever is
 * still queued.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.ui.widget.notification.NotificationView;

class ClearNotificationsRunnable implements Runnable {
	final NotificationPopupManager manager;

	ClearNotificationsRunnable(NotificationPopupManager m) {
		manager = m;
	}

	@Override
	public void run() {
		if (manager.container != null) {
			// When no view is tracked, the first child is treated as the current one, so its
			// drawing cache is released too.
			if (manager.notificationView == null && manager.container.getChildCount() > 0) {
				manager.notificationView = (NotificationView) manager.container.getChildAt(0);
			}
			if (manager.notificationView != null) {
				manager.container.removeView(manager.notificationView);
				manager.notificationView.destroyDrawingCache();
			}
			manager.notificationView = null;
			// This also drops any further children, so showNext starts from an empty container.
			manager.container.removeAllViews();
			manager.showNext();
		}
	}
}
