/*
 * Shows one user as a grid cell in search results. It inflates a layout holding a photo, action
 * buttons, badges, an online icon and two text lines, and bind fills them from a User. The photo
 * section and the badges get the profile that the app's user manager holds for the user's id,
 * while the other views read the user's vCard. Taps on the photo, the basics line or the location
 * line all open that user's profile through the fragment mediator.
 */
package com.ralreren.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.User;
import com.galbeto.sdk.ui.widget.SearchListPhotoSection;
import com.galbeto.sdk.ui.widget.SearchListUserActionsSection;
import com.galbeto.sdk.ui.widget.UserProfileBadges;
import com.ralreren.DatingApplication;
import com.ralreren.R;

public class UserGridItemWidget extends LinearLayout {
    User user;
    private TextView locationText;
    private TextView basicsText;

    private UserProfileBadges badges;
    private SearchListPhotoSection photoSection;

    private ImageView onlineStatusIcon;

    private SearchListUserActionsSection actionsSection;

    DatingApplication app;

    public UserGridItemWidget(Context context) {
        super(context);
    }

    public UserGridItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The application context is cast to DatingApplication, so the app must run under that
        // application class.
        app = (DatingApplication) context.getApplicationContext();
        setOrientation(VERTICAL);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.grid_item_user_widget, this);
        photoSection = (SearchListPhotoSection) findViewById(R.id.user_photo_random);
        actionsSection = (SearchListUserActionsSection) findViewById(R.id.user_actions);
        // Actions started from this cell are tracked under the search category.
        actionsSection.setTrackingCategory(GATracking.Category.SEARCH);
        badges = (UserProfileBadges) findViewById(R.id.user_badges);
        photoSection.setOnClickListener(photoClickListener);
        photoSection.setClickable(true);
        photoSection.setProgressImageResource(R.drawable.search_dummy_large);
        photoSection.setProgressText(R.string.loading);
        onlineStatusIcon = (ImageView) findViewById(R.id.user_photo_online_status);
        basicsText = (TextView) findViewById(R.id.user_basics);
        basicsText.setOnClickListener(contentClickListener);
        locationText = (TextView) findViewById(R.id.user_location);
        locationText.setOnClickListener(contentClickListener);
    }

    public void bind(User user) {
        this.user = user;
        // The photo section and the badges take the user manager's profile for this id instead of
        // the User passed in.
        photoSection.setUser(app.getUserManager().getProfileById(user.getId()));
        actionsSection.bindUser(user);
        // Online is checked first, so a user flagged both online and recently online gets the
        // online icon. A user with neither flag gets the offline icon.
        if (user.getVCard().isOnline()) {
            onlineStatusIcon.setImageResource(R.drawable.ic_status_online);
        } else if (user.getVCard().isRecentlyOnline()) {
            onlineStatusIcon.setImageResource(R.drawable.ic_status_recently_online);
        } else {
            onlineStatusIcon.setImageResource(R.drawable.ic_status_offline);
        }
        locationText.setText(user.getVCard().getCity());
        locationText.setTag(user);
        // For example, screen name Alex and age 30 give "Alex, 30".
        String basicsStr = user.getVCard().getScreenName() + ", " + user.getVCard().getAge();
        basicsText.setText(basicsStr);
        badges.bind(app.getUserManager().getProfileById(user.getId()));
    }

    /**
     * Both listeners do the same thing and read the user field when clicked, so a reused cell
     * opens whoever it was last bound to.
     */
    protected OnClickListener contentClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            app.getFragmentMediator().showUserProfile(user);
        }
    };

    protected OnClickListener photoClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            app.getFragmentMediator().showUserProfile(user);
        }
    };
}
