/*
 * A photo section for search list rows that uses the single-photo layout and crops images to fill.
 * It always loads the profile's avatar and shows a placeholder when there is none.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;

import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.profile.Profile;

public class SearchListPhotoSection extends SquareUserPhotoSection {	

	public SearchListPhotoSection(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected int getSectionLayoutId() {
		return LayoutIds.section_user_photo_single; 
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		// Sets app again after the superclass has finished its setup.
		app = (DatingApplication) getContext()
				.getApplicationContext();
		setImageScaleType(ImageView.ScaleType.CENTER_CROP);
		// The image view is visible from the start instead of waiting in the progress state.
		showImage();		
	}
	
	@Override	
	protected void bindPhoto(Photo photo) {
		setAvatarPhoto(photo);
	}	
	
	@Override
	public void setProfile(Profile profile) {
		this.profile = profile;
		// The profile must be non-null; a null primary photo leads to the large placeholder.
		photo = this.profile.getPrimaryPhoto();
		setAvatarPhoto(photo);
		
		if (this.profile.getStatus() != null) {		
			setOnlineStatus(this.profile.getStatus().isOnline(),
					this.profile.getStatus().isRecentlyOnline());
		}	
		
		// Called separately because setAvatarPhoto does not refresh the private icon.
		updatePrivateIcon();
	}
}
