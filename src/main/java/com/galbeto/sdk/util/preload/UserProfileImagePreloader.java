/*
 * Preloads every full-size photo of one profile into the memory cache and logs how many were not
 * already cached. No index tracking is kept, so pending entries are dropped only by the listener
 * or by stopAllPreloads.
 */
package com.galbeto.sdk.util.preload;

import com.galbeto.sdk.util.Logger;

import java.util.List;

import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.profile.Profile;

public class UserProfileImagePreloader extends BaseImagePreloader {

	private final String logTag = "UserProfileImagePreloader";

	public void preloadUser(Profile profile) {
		int imagesToLoadCount = 0;
		List<Photo> photos = profile.getPhotos();
		for (Photo photo: photos) {
			boolean isNotInCache = super.preloadUrl(photo.getFullSizeUrl());
			if (isNotInCache) {
				imagesToLoadCount++;
			}
		}
		// The cached count is the total number of photos minus the loads that actually started.
		Logger.debug(logTag, "loadUser() imagesToLoadCount=" + imagesToLoadCount + " alreadyInCache=" + (profile.getPhotos().size() - imagesToLoadCount));
	}

	@Override
	protected String getLogTag() {
		return "UserProfileImagePreloader";
	}
}
