/*
 * Preloads primary profile photos around a scrolling result list. onScroll derives the direction
 * from the change in first visible position. When the direction flips, it trims tracked loads
 * outside a window around the visible rows. On any position change, it picks an index range in
 * that direction, cancels tracked loads outside the range and starts loads inside it. urlsByIndex
 * maps list index to started URL for these cancellations, and setProfiles clears it.
 */
package com.galbeto.sdk.util.preload;

import android.text.TextUtils;

import com.galbeto.sdk.util.Logger;
import com.google.gson.internal.LinkedTreeMap;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tn.phoenix.api.models.data.profile.Profile;

public class SearchImagePreloader extends BaseImagePreloader {

	private final String logTag = "SearchImagePreloader";

	private final int minOffset = 0;
	private final int maxOffset = 1;

	private int margin = 1;
	private int preloadCount = 5;
	/**
	 * 0 means the first visible position grew, and 1 means it shrank. An unchanged position keeps
	 * the previous value.
	 */
	private int scrollDirection = 0;
	private int lastFirstVisible;

	private LinkedTreeMap<Integer, String> urlsByIndex = new LinkedTreeMap<Integer, String>();

	private List<Profile> profiles;

	@Override
	protected String getLogTag() {
		return "SearchImagePreloader";
	}

	public void setProfiles(List<Profile> profiles) {
		this.profiles = profiles;
		urlsByIndex.clear();
	}

	public void onScroll(int firstVisible, int visibleCount) {
		if (profiles == null || profiles.isEmpty()) return;

		int currentDirection = scrollDirection;
		if (firstVisible > lastFirstVisible) {
			currentDirection = 0;
		} else if (firstVisible < lastFirstVisible) {
			currentDirection = 1;
		}

		// The window is trimmed before the new direction is stored and before the next range is
		// preloaded.
		if (currentDirection != scrollDirection) {
			stopOffsetPreloading(firstVisible, visibleCount);
		}

		scrollDirection = currentDirection;
		if (firstVisible != lastFirstVisible) {
			preloadNextUrls(firstVisible, visibleCount);
		}
		lastFirstVisible = firstVisible;
	}

	private void preloadNextUrls(int firstVisiblePosition, int visibleCount) {
		int startIndex = 0, endIndex = 0;
		switch (scrollDirection) {
			case 0:
				// This range is computed from visibleCount alone. With 4 visible rows and
				// preloadCount 5, it is 5 to 9 whatever the first visible position.
				startIndex = (visibleCount + maxOffset);
				endIndex = (visibleCount + preloadCount);
				break;
			case 1:
				// With first visible 20 and preloadCount 5, the range is 15 to 19, the rows just
				// above.
				startIndex = (firstVisiblePosition + minOffset - preloadCount);
				endIndex = (firstVisiblePosition + minOffset - 1);
				break;
		}

		// The range is clamped to the list. With 8 profiles and a range of 5 to 9, end becomes 7.
		// Start is then pulled down to end, so a range that begins past the list shrinks to the
		// last index.
		startIndex = Math.max(startIndex, 0);
		endIndex = Math.max(endIndex, 0);
		endIndex = Math.min(endIndex, profiles.size() - 1);
		startIndex = Math.min(startIndex, endIndex);
		Logger.debug(logTag, "preloadNextUrls firstVisiblePosition=" + firstVisiblePosition + " startIndex = " + startIndex + " endIndex = " + endIndex);

		cancelOutOfRange(startIndex, endIndex);

		for (int i = startIndex; i <= endIndex; i++) {
			Profile profile = profiles.get(i);
			if (profile.getPrimaryPhoto() == null) {
				continue;
			}
			String url = profile.getPrimaryPhoto().getAvatarUrl();
			if (TextUtils.isEmpty(url)) {
				url = profile.getPrimaryPhoto().getFullSizeUrl();
			}
			// URLs already in flight are skipped, whichever call started them.
			if (pendingUrls.containsKey(url)) continue;

			loadUrl(i, url);
		}
	}

	private void loadUrl(int index, String url) {
		// Profiles whose photo yields a null URL are skipped.
		if (url == null) {
			return;
		}
		if (super.preloadUrl(url)) {
			urlsByIndex.put(index, url);
			Logger.debug(logTag, "loadUrl index=" + index);
		}
	}

	private void stopOffsetPreloading(int firstVisiblePosition, int visibleCount) {
		Logger.debug(logTag, "stopOffsetPreloading");

		int startIndex = firstVisiblePosition - margin;
		// Keeps a margin around the visible rows. With first visible 2, 4 visible rows and margin
		// 1, indexes 1 to 5 stay and the rest are cancelled.
		int endIndex = visibleCount - 1 + maxOffset + margin;
		cancelOutOfRange(startIndex, endIndex);
	}

	private void cancelOutOfRange(int startIndex, int endIndex) {
		Iterator<Map.Entry<Integer, String>> iterator = urlsByIndex.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Integer, String> indexUrl = iterator.next();
			int key = indexUrl.getKey();
			if (key < startIndex || key > endIndex) {
				cancelPreload(indexUrl.getValue());
				iterator.remove();
			}
		}
	}

	public void setPreloadCount(int preloadCount) {
		this.preloadCount = preloadCount;
	}

	@Override
	public void stopAllPreloads() {
		super.stopAllPreloads();
		urlsByIndex.clear();
	}

}
