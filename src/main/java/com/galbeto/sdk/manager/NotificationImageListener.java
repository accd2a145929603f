package com.galbeto.sdk.manager;

import android.graphics.Bitmap;
import android.view.View;

import com.galbeto.sdk.model.NotificationData;

import java.util.ArrayList;
import java.util.List;

class NotificationImageListener extends com.nostra13.universalimageloader.core.e.c {
	final NotificationManager manager;

	NotificationImageListener(NotificationManager m) {
		manager = m;
	}

	@Override
	public void a(String imageUri, View view) {
		a(imageUri, view, (Bitmap) null);
	}

	/**
	 * Both overloads forward a null bitmap, so the notification is still shown, just without a
	 * picture.
	 */
	@Override
	public void a(String imageUri, View view, com.nostra13.universalimageloader.core.a.b_2 failReason) {
		a(imageUri, view, (Bitmap) null);
	}

	@Override
	public void a(String imageUri, View arg1, Bitmap loadedImage) {
		super.a(imageUri, arg1, loadedImage);
		NotificationData found = null;
		List<NotificationData> list = new ArrayList<NotificationData>();
		// Iterates a copy because the matched entry is removed from pendingNotifications inside
		// the loop.
		list.addAll(manager.pendingNotifications);
		for (NotificationData data : list) {
			found = data;
			String url;
			try {
				url = manager.app.getUserManager().getProfile(data.getSenderId()).getPrimaryPhoto()
						.getPreviewUrl();
			} catch (NullPointerException e) {
				// Senders without a profile or primary photo are skipped.
				continue;
			}
			if (url.equals(imageUri)) {
				data.setPicture(loadedImage);
				manager.pendingNotifications.remove(data);
				break;
			}
		}
		// found is the match, else the last entry checked, or null when nothing is pending. It is
		// shown in every case.
		manager.showContentNotification(found);
	}
}
