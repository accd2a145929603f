/*
 * Icon callback that finishes the system notification waiting in
 * PushMessageManager.pendingNotification. On success it sets the bitmap as the large icon, posts
 * the notification tagged with a new notification id for the current pushType, and clears the
 * slot. On an error or a null bitmap, nothing is posted.
 */
package com.galbeto.sdk.manager;

import android.graphics.Bitmap;

import com.galbeto.sdk.async.AsyncResult;
import com.galbeto.sdk.async.ResultCallback;
import com.galbeto.sdk.gcm.PushNotification;

class PushIconLoadListener implements ResultCallback<Bitmap> {
	final PushMessageManager pushMessageManager;

	PushIconLoadListener(PushMessageManager pushMessageManager) {
		this.pushMessageManager = pushMessageManager;
	}

	@Override
	public void onResult(AsyncResult<Bitmap> result) {
		if (result.error == null && result.value != null) {
			pushMessageManager.pendingNotification.largeIcon = result.value;
			PushNotification data = pushMessageManager.dataFactory.createNotification(pushMessageManager.pushType);
			pushMessageManager.postSystemNotification(pushMessageManager.pendingNotification, String.valueOf(data.getNotificationId()));
			pushMessageManager.pendingNotification = null;
		}
	}
	
}
