/*
 * Fills the Universal Image Loader memory cache by loading URLs into view-less targets. Each
 * in-flight target is kept in pendingUrls, keyed by URL. A shared PreloadListener removes the
 * entry when a load completes, fails or is cancelled. cancelPreload stops the loader task for a
 * URL through its stored target. Subclasses choose which URLs to load and add their own index
 * bookkeeping.
 */
package com.galbeto.sdk.util.preload;

import android.graphics.Bitmap;

import com.galbeto.sdk.util.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseImagePreloader {

	/**
	 * Holds one target per URL. Preloading a URL that is still pending, and so not yet cached,
	 * starts a new load and replaces the stored target.
	 */
	protected Map<String, ImageAware> pendingUrls = new HashMap<String, ImageAware>();

	private ImageLoadingListener loadingListener = new PreloadListener(this);

	private DisplayImageOptions displayOptions;

	private ImageSize targetSize = new ImageSize(0, 0);


	public BaseImagePreloader() {
		// Memory caching is what makes a preload useful. RGB_565 uses half the memory per pixel of
		// ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).considerExifParams(true).cacheInMemory(true).showImageOnLoading(0).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Starts loading the url into the memory cache if it is not cached yet.
	 * Returns true when a load was started.
	 */
	protected boolean preloadUrl(String url) {
		// A URL counts as cached if the memory cache holds a bitmap of any size for it. Only
		// uncached URLs start a load.
		boolean isNotInCache = MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache()).isEmpty();
		if (isNotInCache) {
			NonViewAware preloadTarget = new NonViewAware(targetSize, ViewScaleType.CROP);
			ImageLoader.getInstance().displayImage(url, preloadTarget, displayOptions, loadingListener);
			// The target is stored so cancelPreload can later pass the same object to
			// cancelDisplayTask.
			pendingUrls.put(url, preloadTarget);
		}
		return isNotInCache;
	}

	protected void removeUrl(String url) {
		pendingUrls.remove(url);
		Logger.debug(getLogTag(), "removeUrlFromPreloadingDummies preloadingImagesSize=" + pendingUrls.size());
	}

	public void stopAllPreloads() {
		// The loop walks over a copy of the keys, because cancelPreload removes entries from the
		// map during iteration.
		List<String> pendingUrlsList = new ArrayList<String>(pendingUrls.keySet());
		for (String url : pendingUrlsList) {
			cancelPreload(url);
		}
		Logger.debug(getLogTag(), "stopAllPreloads()");
	}

	protected void cancelPreload(String url) {
		ImageAware imageAware = pendingUrls.get(url);
		if (imageAware != null) {
			ImageLoader.getInstance().cancelDisplayTask(imageAware);
		}
		// The entry is removed even when no target was stored.
		pendingUrls.remove(url);
	}

	protected String getLogTag() {
		return "BaseImagePreloader";
	}
}
