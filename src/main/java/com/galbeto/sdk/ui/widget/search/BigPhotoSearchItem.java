/*
 * List item for search results that shows a large photo with the profile's basics, location,
 * badges, online status and action buttons. initViews inflates the layout and finds the children.
 * onProfileSelected fills them from one profile and stores it as a tag where clicks need it. Taps
 * on the photo, basics and location go to small listener classes that read this item's listener
 * and application fields. Subclasses can swap the layout through getLayoutResource and adjust the
 * photo section through its protected hooks.
 */
package com.galbeto.sdk.ui.widget.search;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.callback.ProfileListener;
import com.galbeto.sdk.callback.ProfileSelectListener;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.widget.SearchListPhotoSection;
import com.galbeto.sdk.ui.widget.SearchUserActionsSection;
import com.galbeto.sdk.ui.widget.UserProfileBadges;

import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;

public class BigPhotoSearchItem extends FrameLayout implements ProfileSelectListener {

    protected DatingApplication application;
    /**
     * When set, taps on the photo, basics or location open the profile through it; without it only
     * photo taps do anything, through the fragment mediator.
     */
    protected ProfileListener listener;

    protected TextView basicsView;
    protected TextView locationView;
    protected SearchListPhotoSection photoSection;
    protected SearchUserActionsSection userActions;
    protected ImageView onlineStatusIcon;
    private TextView photosCountView;
    private View basicsShadow;
    private UserProfileBadges badges;

    /**
     * Field initializers run before the constructor body, so these listeners exist when initViews
     * attaches them.
     */
    protected OnClickListener profileClickListener = new ProfileTagClickListener(this);

	protected OnClickListener photoSectionClickListener = new PhotoSectionClickListener(this);

    public BigPhotoSearchItem(Context context) {
        super(context);
        initViews();
    }


    protected int getLayoutResource() {
        return LayoutIds.list_item_search_body;
    }

    protected void initViews() {
        // Children are found only after inflation. photoSection and userActions are used without a
        // null check, so any layout used here must contain them, while the other views are
        // optional.
        inflate(getContext(), getLayoutResource(), this);

        application = (DatingApplication) getContext().getApplicationContext();
        initPhotoSection();
        userActions = (SearchUserActionsSection) findViewById(ViewIds.user_actions);
        userActions.setTrackingCategory(GATracking.Category.SEARCH);
        badges = (UserProfileBadges) findViewById(ViewIds.user_badges);
        onlineStatusIcon = (ImageView) findViewById(ViewIds.status_online);
        basicsView = (TextView) findViewById(ViewIds.user_basics);
        if (basicsView != null) {
            basicsView.setOnClickListener(profileClickListener);
        }
        locationView = (TextView) findViewById(ViewIds.user_location);
        if (locationView != null) {
            locationView.setOnClickListener(profileClickListener);
        }
        photosCountView = (TextView) findViewById(ViewIds.user_photos_count);
        basicsShadow = findViewById(ViewIds.user_basics_shadow);
    }

    protected void initPhotoSection() {
        photoSection = (SearchListPhotoSection) findViewById(ViewIds.photo_section);
		photoSection.setOnClickListener(photoSectionClickListener);
        photoSection.setClickable(true);
        photoSection.setProgressText(StringResourceIds.loading);
    }

    protected void bindPhotoSection(Profile profile) {
        photoSection.setProfile(profile);
        // The progress image depends on the profile's gender, so it is set again on every bind.
        photoSection.setProgressImageResource(getProgressResource(profile));
    }

    @Override
    public void onProfileSelected(Profile profile) {
        bindPhotoSection(profile);
        userActions.bindProfile(profile);
        if (onlineStatusIcon != null) {
            onlineStatusIcon.setImageResource(application.getResourceManager().getStatusIcon(profile));
        }
        if (locationView != null) {
            locationView.setText(profile.getGeo().getCity());
            // Tags carry the profile to ProfileTagClickListener, which reads it back from the
            // tapped view.
            locationView.setTag(profile);
        }
        if (basicsView != null) {
            // For example, login "anna" and age 28 give "anna, 28".
            String basics = new StringBuilder(profile.getLogin()).append(", ").append(profile.getAge()).toString();
            basicsView.setText(basics);
            basicsView.setTag(profile);
        }
        if (badges != null){
            badges.bind(profile);
        }
        if (photosCountView != null) {
            photosCountView.setText(String.valueOf(profile.getPhotoCount()));
        }
        if (basicsShadow != null) {
            basicsShadow.setVisibility(VISIBLE);
        }
    }

    protected int getProgressResource(Profile profile) {
        // Only MALE picks the male progress drawable; every other gender value gives the female
        // one.
        return profile.getGender() == Gender.MALE
                ? AppDrawables.Search_Progress_Male : AppDrawables.Search_Progress_Female;
    }

    public void setListener(ProfileListener listener) {
        this.listener = listener;
    }

    public SearchListPhotoSection getPhotoSection() {
        return photoSection;
    }
}
