/*
 * Picture callback for the in-app path: handlePushData puts a NotificationData in pendingData and
 * starts a load with this listener. Either outcome posts that data as a PendingNotificationHolder
 * event, with the bitmap attached on success, and then clears the slot so the next picture push
 * starts from empty.
 */
package com.galbeto.sdk.manager;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PushPictureLoadListener extends SimpleImageLoadingListener {
	final PushMessageManager pushMessageManager;

	PushPictureLoadListener(PushMessageManager pushMessageManager) {
		this.pushMessageManager = pushMessageManager;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		
		// Called only on a successful load. On failure the notification is posted without
		// a picture.
		pushMessageManager.pendingData.setPicture(loadedImage);
		pushMessageManager.postNotificationEvent(pushMessageManager.pendingData);
		pushMessageManager.pendingData = null;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);

		pushMessageManager.postNotificationEvent(pushMessageManager.pendingData);
		pushMessageManager.pendingData = null;
	}
	
	
}
