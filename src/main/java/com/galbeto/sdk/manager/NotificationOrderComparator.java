/*
 * Ranks popup notifications for sortAndTrim by recency and by whether their type is mail-like.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.model.NotificationData;

import java.util.Comparator;

class NotificationOrderComparator implements Comparator<NotificationData> {

	final NotificationPopupManager manager;

	NotificationOrderComparator(NotificationPopupManager mgr) {
		manager = mgr;
	}

	@Override
	public int compare(NotificationData lhs, NotificationData rhs) {
		return compareByPriority(lhs, rhs);
	}

	/**
	 * Each side scores one point for having the later time and one for being mail-like, and the
	 * higher score sorts first. A newer WINK against an older CHAT scores 2 to 0 and comes first.
	 * An older WINK against a newer CHAT scores 1 to 1, so they compare equal.
	 */
	public int compareByPriority(NotificationData lhs, NotificationData rhs) {
		if (lhs == null || rhs == null) {
			return 0;
		}
		long cmp = lhs.getTime() - rhs.getTime();
		int lw = 1;
		int rw = 0;
		if (cmp < 0) {
			lw = 0;
			rw = 1;
		} else if (cmp == 0) {
			lw = 0;
			rw = 0;
		}
		if (manager.isMailLike(lhs)) {
			lw++;
		}
		if (manager.isMailLike(rhs)) {
			rw++;
		}
		return rw - lw;
	}
}
