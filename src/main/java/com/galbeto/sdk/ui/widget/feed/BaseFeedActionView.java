/*
 * A feed row for one action on an event, showing the acting user's photo, login with age, and
 * relative time. The constructor calls init, which inflates the layout the subclass names, finds
 * the shared children and sends clicks on the whole row to a listener built around this view. bind
 * then fills those children from an action and keeps its user in a field.
 */
package com.galbeto.sdk.ui.widget.feed;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.sdk.ColorIds;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.widget.UserPhotoSection;

import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.models.data.feed.action.BaseFeedAction;

public abstract class BaseFeedActionView extends RelativeLayout {


    public BaseFeedActionView(Context context) {
        super(context);
        init();
    }

    protected UserPhotoSection photoSection;
    private TextView nameView;
    private TextView timeView;

    Profile user;
    protected DatingApplication application;

    protected void init() {
        // getLayoutId is called from the base constructor, so implementations run before the
        // subclass's own fields are initialized.
        inflate(getContext(), getLayoutId(), BaseFeedActionView.this);
        photoSection = (UserPhotoSection) findViewById(ViewIds.item_feed_action_user_photo);
        nameView = (TextView) findViewById(ViewIds.item_feed_action_user_name);
        timeView = (TextView) findViewById(ViewIds.item_feed_action_user_time);
        application = (DatingApplication) getContext().getApplicationContext();
        setOnClickListener(clickListener);
        setBackgroundColor(getResources().getColor(
                ColorIds.Feed_List_Item_Background));
    }

    protected abstract int getLayoutId();

    /**
     * This initializer runs before the constructor body calls init, so setOnClickListener receives
     * a listener that is already set.
     */
    private OnClickListener clickListener = new BaseFeedActionClickListener(BaseFeedActionView.this);

    public void bind(BaseFeedAction action) {
        user = action.getUser();
        photoSection.setProfile(user);
        nameView.setText(user.getLogin() + ", " + user.getAge());
        timeView.setText(formatTime(action.getDate().getTime()));
    }

    private String formatTime(long time) {
        return application.getRelativeTimeFormatter().formatRelative(time);
    }

}
