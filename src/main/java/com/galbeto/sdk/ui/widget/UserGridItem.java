/*
 * Grid cell for one search result. The constructor inflates the layout given by layoutResId and
 * finds the photo section and the optional text views. onProfileSelected then fills them from a
 * profile, picks the gender progress image and switches the photo between progress and image. A
 * boolean resource decides whether the online status appears on the photo or as an icon beside the
 * name. Subclasses change the layout, the basics line or the progress image by overriding the
 * protected methods.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.callback.ProfileSelectListener;

import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;

public class UserGridItem extends FrameLayout implements ProfileSelectListener {

	protected UserPhotoSection photoSection;
	protected UserProfileBadges badges;
	protected DatingApplication app;

	protected TextView screennameView;
	protected TextView locationView;
	protected TextView basicsView;
	private TextView photosCountView;

	private View basicsShadow;
	protected boolean photoAttrsVisible;
	View.OnClickListener clickListener;

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initViews attaches it.
	 */
	private OnClickListener photoClickListener = new UserGridItemClickListener(this);

	protected TextView ageView;

	public UserGridItem(Context context) {
		super(context);
		// initViews is overridable and runs from this constructor, so a subclass override runs
		// before that subclass's own fields are initialised.
		initViews();
	}

	protected void initViews() {
		inflate(getContext(), layoutResId(), this);
		app = (DatingApplication) getContext().getApplicationContext();

		photoAttrsVisible = app.getResources().getBoolean(BoolResources.Search_Grid_Item_Photo_AttrsVisible);

		photoSection = (UserPhotoSection) findViewById(ViewIds.photo_section);
		photoSection.setOnClickListener(photoClickListener);
		photoSection.setClickable(true);
		photoSection.setProgressText(StringResourceIds.loading);
		photoSection.setProgressTextSize(DimensionIds.Widget_Text_Size_Default);

		photoAttrsVisible = app.getResources().getBoolean(BoolResources.Search_Grid_Item_Photo_AttrsVisible);

		// When the flag is off, the status on the photo stays hidden and applyBasics shows it as
		// an icon beside the name instead.
		if (photoAttrsVisible) {
			photoSection.showStatus();
		} else {
			photoSection.hideStatus();
		}

		badges = (UserProfileBadges) findViewById(ViewIds.user_badges);
		locationView = (TextView) findViewById(ViewIds.user_location);
		screennameView = (TextView) findViewById(ViewIds.user_screenname);
		ageView = (TextView) findViewById(ViewIds.user_age);
		basicsView = (TextView) findViewById(ViewIds.user_basics);
		photosCountView = (TextView) findViewById(ViewIds.user_photos_count);
		basicsShadow = findViewById(ViewIds.user_basics_shadow);
	}

	protected int layoutResId() {
		return LayoutIds.grid_item_search_result;
	}

	@Override
	public void onProfileSelected(Profile profile) {
		photoSection.setProgressImageResource(progressResource(profile));

		photoSection.setProfile(profile);
		boolean hasPhotos = profile.hasPhotos();

		// Without photos the gender progress image stays up in place of a picture.
		if (!hasPhotos) {
			photoSection.showProgress();
		} else {
			photoSection.showImage();
		}

		// INVISIBLE rather than GONE keeps the text's space in the layout.
		photoSection.getProgressTextView().setVisibility(hasPhotos ? VISIBLE : INVISIBLE);

		// Each text view may be absent from a subclass layout, so each one is null-checked.
		// Example: login "user1" and age 27 give "user1, 27".
		if (basicsView != null) {
			basicsView.setText(profile.getLogin() + ", " + profile.getAge());
		}
		if (screennameView != null) {
			screennameView.setText(profile.getLogin());
		}

		applyBasics(profile);

		if (ageView != null) {
			ageView.setText(String.valueOf(profile.getAge()));
		}
		if (locationView != null) {
			locationView.setText(profile.getGeo() != null ? profile.getGeo().getCity() : "");
		}

		if (badges != null) {
			badges.bind(profile);
		}

		if (photosCountView != null) {
			photosCountView.setText(String.valueOf(profile.getPhotoCount()));
		}

		if (basicsShadow != null) {
			basicsShadow.setVisibility(VISIBLE);
		}
	}

	protected void applyBasics(Profile profile) {
		if (!photoAttrsVisible) {
			// Prefers basicsView and falls back to the screen name. One of the two must exist in
			// the layout. This local shadows the field of the same name.
			TextView screennameView = basicsView != null ? basicsView : this.screennameView;

			int drawableId = app.getResourceManager().getStatusIcon(profile);

			screennameView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
		} else {
			photoSection.showOnlineStatus();
		}
	}

	protected int progressResource(Profile profile) {
		// Any gender other than MALE, including none, gets the female image.
		return profile.getGender() == Gender.MALE ?
				AppDrawables.Search_Progress_Small_Male :
				AppDrawables.Search_Progress_Small_Female;
	}
}
