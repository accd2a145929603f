package com.galbeto.sdk.manager;

import android.view.animation.Animation;

import com.galbeto.sdk.listener.AnimationAdapter;

/**
 * When a popup has slid out, its view is removed and the queued popups are shown.
 */
class NotificationAnimationListener extends AnimationAdapter {
	final NotificationPopupManager manager;

	NotificationAnimationListener(NotificationPopupManager m) {
		manager = m;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (manager.container != null) {
			manager.container.post(manager.clearRunnable);
		}
	}
}
