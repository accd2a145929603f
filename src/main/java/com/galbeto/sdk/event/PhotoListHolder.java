/*
 * Stores the caller's FacebookPhoto list reference as given and returns that same list, so changes
 * made through either side are shared.
 */
package com.galbeto.sdk.event;

import com.galbeto.sdk.model.FacebookPhoto;

import java.util.List;

/**
 * Contain FaceBook photos
 */
public class PhotoListHolder {
	private List<FacebookPhoto> photos;

	public PhotoListHolder(List<FacebookPhoto> photos) {
		this.photos = photos;
	}

	public List<FacebookPhoto> getPhotos() {
		return photos;
	}

}
