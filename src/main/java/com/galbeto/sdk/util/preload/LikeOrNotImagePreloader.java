/*
 * Preloads photos for a list of users as the current user and photo change. onUserChanged first
 * evicts the previous user's full-size photos from the memory cache. It then cancels pending loads
 * recorded for earlier indexes and loads the current user's first photos, then the primary photo
 * of the next users. onPhotoChanged loads the photos that follow the current one for that user.
 * urlsByIndex records a started URL per user index so later calls can cancel by position.
 */
package com.galbeto.sdk.util.preload;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.util.Logger;
import com.google.gson.internal.LinkedTreeMap;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tn.phoenix.api.models.data.LikeOrNotUser;
import tn.phoenix.api.models.data.Photo;

public class LikeOrNotImagePreloader extends BaseImagePreloader {

	private final String logTag = "LikeOrNotImagePreloader";

	private int usersAhead = 3;
	private int photosPerUser = 2;
	private int photosAhead = 3;

	private DatingApplication app;
	private List<LikeOrNotUser> users;

	/**
	 * Holds one URL per user index, so a later load for the same index overwrites the earlier one.
	 * Only the last started URL of each user can be cancelled through this map.
	 */
	private Map<Integer, String> urlsByIndex = new LinkedTreeMap<Integer, String>();

	public LikeOrNotImagePreloader(DatingApplication app, List<LikeOrNotUser> users) {
		this.users = users;
		this.app = app;
	}

	public void onUserChanged(int currentUserIndex) {
		if (users.isEmpty()) return;

		// Order matters: the previous user is evicted and stale loads are cancelled before new
		// loads are started.
		clearPreviousUsers(currentUserIndex);
		cancelPreloadsBefore(currentUserIndex);
		preloadFirstUserPhotos(currentUserIndex);
		loadNextUsers(currentUserIndex);
	}

	private void clearPreviousUsers(int currentUserIndex) {
		if (currentUserIndex > 0) {
			// Only the user just before the current one is evicted, so when indexes jump ahead,
			// older users stay cached.
			int indexToClear = currentUserIndex - 1;
			List<Photo> photos = users.get(indexToClear).getPhotos();
			for (Photo photo: photos) {
				MemoryCacheUtils.removeFromCache(photo.getFullSizeUrl(), ImageLoader.getInstance().getMemoryCache());
			}
			Logger.debug(logTag, "clearPreviousUsersFromMemory(), indexToClear=" + indexToClear + "  cleared prev. photos, count=" + photos.size());
		}
	}

	private void cancelPreloadsBefore(int currentUserIndex) {
		Iterator<Map.Entry<Integer, String>> iterator = urlsByIndex.entrySet().iterator();
		while (iterator.hasNext()) {
			int key = iterator.next().getKey();
			if (key < currentUserIndex) {
				// The iterator's remove is used, so the map is not changed under the running
				// iteration.
				cancelPreload(urlsByIndex.get(key));
				iterator.remove();
			}
		}
	}

	private void loadNextUsers(int currentUserIndex) {
		Logger.debug(getLogTag(), "loadNextUsers() currentUserIndex=" + currentUserIndex);
		int endIndex = currentUserIndex + usersAhead;

		// With 10 users and current index 8, start is 9 and end is 10, so user 9 is loaded. At
		// index 9, start is clamped back to 9, so the current user's primary photo is requested
		// again.
		int startIndex = Math.min(currentUserIndex + 1, users.size() - 1);
		endIndex = Math.min(endIndex, users.size());

		for (int i = startIndex; i < endIndex; i++) {
			LikeOrNotUser user = users.get(i);
			// Photos here come from the profile built by the user manager, while
			// preloadFirstUserPhotos reads them from the LikeOrNotUser itself.
			List<Photo> photos = app.getUserManager().getOrCreateProfile(user).getPhotos();
			if (photos == null || photos.isEmpty()) continue;

			Photo primary = photos.get(0);
			loadUrl(i, primary.getFullSizeUrl());
		}
	}

	private void preloadFirstUserPhotos(int currentUserIndex) {
		Logger.debug(getLogTag(), "preloadFirstUserPhotos");
		LikeOrNotUser currentUser = users.get(currentUserIndex);
		List<Photo> photos = currentUser.getPhotos();
		// Loads at most photosPerUser photos, starting with the first.
		for (int i = 0; i < photos.size() && i < photosPerUser; i++) {
			loadUrl(currentUserIndex, photos.get(i).getFullSizeUrl());
		}
	}

	public void onPhotoChanged(int currentUserIndex, int currentPhotoIndex) {
		LikeOrNotUser currentUser = users.get(currentUserIndex);
		int endIndex = currentPhotoIndex + photosAhead;
		// With 5 photos and current index 3, start is 4 and end is 5, so photo 4 loads. At index
		// 4, start is clamped to 4 and the current photo is requested again.
		int startIndex = Math.min(currentPhotoIndex + 1, currentUser.getPhotos().size() - 1);
		endIndex = Math.min(endIndex, currentUser.getPhotos().size());

		List<Photo> photos = currentUser.getPhotos().subList(startIndex, endIndex);
		for (Photo photo: photos) {
			loadUrl(currentUserIndex, photo.getFullSizeUrl());
		}
		Logger.debug(getLogTag(), "onPhotoChanged userIndex=" + currentUserIndex +
				" currentPhotoIndex=" + currentPhotoIndex + " preloadCount=" + photos.size());
	}

	private void loadUrl(int userIndex, String url) {
		// Only loads that actually started are recorded, so URLs found in the cache are never
		// tracked for cancelling.
		if (super.preloadUrl(url)) {
			urlsByIndex.put(userIndex, url);
			Logger.debug(logTag, "loadUrl index=" + userIndex + " url=" + url);
		}
	}

	@Override
	public void stopAllPreloads() {
		super.stopAllPreloads();
		// The base class cancels every pending target, and clearing the index map then drops the
		// positions.
		urlsByIndex.clear();
	}

}
