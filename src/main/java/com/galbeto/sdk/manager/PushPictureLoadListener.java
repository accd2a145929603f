package com.galbeto.sdk.manager;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PushPictureLoadListener extends SimpleImageLoadingListener {
	final PushMessageManager pushMessageManager;

	PushPictureLoadListener(PushMessageManager pushMessageManager) {
		this.pushMessageManager = pushMessageManager;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		
		// Called only on a successful load. On failure pendingData stays set and nothing is
		// posted.
		pushMessageManager.pendingData.setPicture(loadedImage);
		pushMessageManager.postNotificationEvent(pushMessageManager.pendingData);
		pushMessageManager.pendingData = null;
	}
	
	
}
