/*
 * Completes notifications that are waiting for a sender photo. When an image load ends, the
 * pending entry whose sender's preview URL equals the loaded URI gets the bitmap, leaves the
 * pending list and is shown as a content notification. Cancelled and failed loads take the same
 * path with a null bitmap, so the notification still appears without a picture.
 */
package com.galbeto.sdk.manager;

import android.graphics.Bitmap;
import android.view.View;

import com.galbeto.sdk.model.NotificationData;

import java.util.ArrayList;
import java.util.List;

class NotificationImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final NotificationManager manager;

	NotificationImageListener(NotificationManager m) {
		manager = m;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		onLoadingComplete(imageUri, view, (Bitmap) null);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		onLoadingComplete(imageUri, view, (Bitmap) null);
	}

	@Override
	public void onLoadingComplete(String imageUri, View arg1, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, arg1, loadedImage);
		NotificationData found = null;
		// The loop iterates over a copy because the matching entry is removed from
		// pendingNotifications inside it.
		List<NotificationData> list = new ArrayList<NotificationData>();
		list.addAll(manager.pendingNotifications);
		for (NotificationData data : list) {
			String url;
			try {
				url = manager.app.getUserManager().getProfileById(data.getSenderId()).getPrimaryPhoto()
						.getPreviewUrl();
			} catch (NullPointerException e) {
				// A sender without a loaded profile, photo or URL is skipped, not matched.
				continue;
			}
			if (url.equals(imageUri)) {
				found = data;
				data.setPicture(loadedImage);
				manager.pendingNotifications.remove(data);
				break;
			}
		}
		// found is the match, or null when no pending entry waits for this image.
		if (found != null) {
			manager.showContentNotification(found);
		}
	}
}
