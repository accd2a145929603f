/*
 * Shared loading callback for a BaseImagePreloader. When a load completes, fails or is cancelled,
 * the URL is dropped from the owner's pending map, so the map holds only loads still in flight.
 */
package com.galbeto.sdk.util.preload;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PreloadListener extends SimpleImageLoadingListener {

	final BaseImagePreloader owner;

	PreloadListener(BaseImagePreloader owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onLoadingFailed(String url, View view, FailReason failResult) {
		owner.removeUrl(url);
	}

	@Override
	public void onLoadingComplete(String url, View view, Bitmap loadedBitmap) {
		owner.removeUrl(url);
	}

	@Override
	public void onLoadingCancelled(String url, View view) {
		owner.removeUrl(url);
	}
}
