/*
 * Orders notifications newest first by getTime alone, for NotificationManager.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.model.NotificationData;

import java.util.Comparator;

class NotificationTimeComparator implements Comparator<NotificationData> {

	final NotificationManager manager;

	NotificationTimeComparator(NotificationManager m) {
		manager = m;
	}

	@Override
	public int compare(NotificationData lhs, NotificationData rhs) {
		return compareByTime(lhs, rhs);
	}

	/**
	 * A null argument throws rather than comparing equal. Times of 200 against 100 return -1, so
	 * the later item sorts earlier. The > and < tests avoid the overflow a subtraction could hit.
	 */
	public int compareByTime(NotificationData lhs, NotificationData rhs) {
		if (lhs == null || rhs == null) {
			throw new NullPointerException("Could not compare NotificationData to null");
		}
		int cmp = 0;
		if (lhs.getTime() > rhs.getTime()) {
			cmp = -1;
		} else if (lhs.getTime() < rhs.getTime()) {
			cmp = 1;
		}
		return cmp;
	}
}
