/*
 * Side-menu header showing the current user's photo, login with age, and city with country. It
 * binds once at inflation if a user exists, and again on each ProfileChangedEvent while attached,
 * since bus registration spans attach to detach. One click listener is shared by the header root,
 * the name and the photo.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.ProfileChangedEvent;

import tn.phoenix.api.models.data.profile.Profile;

public class LeftMenuHeader extends FrameLayout {

    private UserPhotoSection photoSection;
    private TextView nameView;
    private TextView locationView;
    private View headerRoot;

    DatingApplication application;

    private OnClickListener clickListener = new LeftMenuClickListener(this);

    public LeftMenuHeader(Context context) {
        super(context);
        initViews();
    }

    public LeftMenuHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public LeftMenuHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    protected void initViews() {
        inflate(getContext(), LayoutIds.left_menu_header, this);
        application = (DatingApplication) getContext().getApplicationContext();

        photoSection = (UserPhotoSection) findViewById(ViewIds.side_menu_header_user_photo);
        headerRoot = findViewById(ViewIds.header_root);
        nameView = (TextView) findViewById(ViewIds.side_menu_header_name);
        locationView = (TextView) findViewById(ViewIds.side_menu_header_location);

        // A null current user leaves the views as inflated.
        Profile user = application.getUserManager().getCurrentUser();
        if(user != null) {
            bindProfile(user);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        application.getEventBus().register(this);

        // Listeners are set again on every attach; setting the same listener replaces the earlier
        // one.
        headerRoot.setOnClickListener(clickListener);
        nameView.setOnClickListener(clickListener);
        photoSection.setOnClickListener(clickListener);
    }

    private void bindProfile(Profile user) {
        // Example: login "user1" and age 27 give "user1, 27".
        nameView.setText(String.format("%s, %d", user.getLogin(), user.getAge()));
        photoSection.showPhoto(user.getPrimaryPhoto());

        // The location view is optional in the layout; without it the city and country text is
        // skipped.
        if(locationView != null) {
            locationView.setText(String.format("%s, %s", user.getGeo().getCity(), user.getGeo().getCountry()));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        application.getEventBus().unregister(this);
    }

    public void onEvent(ProfileChangedEvent e) {
        // Rebinds from the user manager's current user, not from the event's contents.
        bindProfile(application.getUserManager().getCurrentUser());
    }
}
