/*
 * Profile photo area built on ProgressImageSwitcher. It switches between a progress view and the
 * primary photo and drives an online-status indicator. attrsVisible comes from a styled attribute
 * combined with the inflated indicator's own visibility. It decides whether showImage and
 * showOnlineStatus may reveal the indicator, while showStatus and hideStatus set the indicator
 * directly.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StyleableIds;
import com.galbeto.sdk.ViewIds;

import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.profile.Profile;

public class UserPhotoSection extends ProgressImageSwitcher {
	protected View photoContainer;
	protected View onlineStatusView;
	protected Profile profile;
	protected int layoutId;

	private boolean attrsVisible;

	public UserPhotoSection(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void applyAttributes(AttributeSet attrs) {
		super.applyAttributes(attrs);

		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.UserPhotoSection);

		try {
			// Unset attributes default to showing the indicator and to the layout from
			// defaultLayoutId, which subclasses can override.
			attrsVisible = a.getBoolean(StyleableIds.UserPhotoSection_attrsVisible, true);
			layoutId = a.getResourceId(StyleableIds.UserPhotoSection_attrsLayoutId, defaultLayoutId());

		} finally {
			a.recycle();
		}
	}

	@Override
	protected void initViews() {
		// In the layout editor nothing is inflated, so onlineStatusView stays null.
		if (!isInEditMode()) {
			super.initViews();

			inflateLayout();

			onlineStatusView = findViewById(ViewIds.user_photo_online_status);
			// A layout that inflates the indicator as hidden turns the status off, whatever the
			// attribute said.
			attrsVisible &= onlineStatusView.getVisibility() == View.VISIBLE;

			if (!isInEditMode()) {
				// scaleTypeIndex must be a valid ScaleType ordinal, or indexing values() throws.
				super.setImageScaleType(ImageView.ScaleType.values()[scaleTypeIndex]);
				super.setBackgroundResource(backgroundResId);

				if (!attrsVisible) {
					onlineStatusView.setVisibility(View.GONE);
				}
			}
		}
	}

	protected final void inflateLayout() {
		photoContainer = inflate(getContext(), layoutId, this);
	}

	protected int defaultLayoutId() {
		return LayoutIds.section_user_photo;
	}

	public Profile getProfile() {
		return profile;
	}

	public void setProfile(Profile profile) {
		this.profile = profile;

		// A null profile only hides the status; the photo already shown is left as is.
		if (profile != null) {
			showOnlineStatus();
			bindPrimaryPhoto();
		} else {
			hideStatus();
		}
	}

	public void showOnlineStatus() {
		if (profile != null && profile.getStatus() != null) {
			// Recently online is passed as the away state. Online takes precedence, then recently
			// online, then offline.
			setStatusIcon(profile.getStatus().isOnline(), profile.getStatus().isRecentlyOnline());
			if (attrsVisible) {
				onlineStatusView.setVisibility(VISIBLE);
			}
		}
	}

	protected void bindPrimaryPhoto() {
		Photo photo = profile.getPrimaryPhoto();
		if (photo == null) {
			showProgress();
		} else if (!photo.equals(super.photo)) {
			showImage();
			setPrivateEnabled(!app.getUserManager().isCurrentUser(profile));
			updatePrivateIcon();
			showPhoto(photo);
		}
	}

	protected void showPhoto(Photo photo) {
		setPreviewPhoto(photo);
	}

	@Override
	public void showProgress() {
		super.showProgress();
		// The status goes away with the progress view and returns in showImage only when
		// attrsVisible.
		hideStatus();
	}

	@Override
	public void showImage() {
		super.showImage();
		if (attrsVisible) {
			showStatus();
		}
	}

	public void hideStatus() {
		onlineStatusView.setVisibility(GONE);
	}

	public void showStatus() {
		onlineStatusView.setVisibility(VISIBLE);
	}

	public void setStatusIcon(boolean isOnline, boolean isAway) {
		if (isOnline) {
			onlineStatusView.setBackgroundResource(AppDrawables.ic_status_online);
		} else if (isAway) {
			onlineStatusView.setBackgroundResource(AppDrawables.ic_status_recently_online);
		} else {
			onlineStatusView.setBackgroundResource(AppDrawables.ic_status_offline);
		}
	}
}
