/*
 * Renders one row of the activity list: an icon and message chosen by notification type, a
 * relative time, the sender's name and photo, and a background whose drawable state shows deletion
 * selection or unread status. bind fills the notification part first and then looks up the
 * sender's profile. If the profile is missing or not yet initialised, the photo shows progress and
 * a network load is requested. Subclasses can swap the layout and background through getLayoutId
 * and getBackgroundResId; these run from the constructor, so overrides must not rely on subclass
 * fields.
 */
package com.galbeto.sdk.ui.widget.activity;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StateAttrs;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.ui.widget.UserPhotoSection;

import tn.phoenix.api.models.data.profile.Profile;

public class ActivityListItem extends FrameLayout {

    private DatingApplication application;

    protected int itemType;

    /**
     * True when the row is marked for deletion; in onCreateDrawableState it takes precedence over
     * unread.
     */
    private boolean selectedFlag;
    private boolean unread;

    private ImageView iconView;
    private UserPhotoSection photoSection;
    private TextView messageView;
    private TextView timeView;
    private TextView nameView;

    /**
     * Each set holds one state attribute, so either fits in the two extra slots reserved in
     * onCreateDrawableState.
     */
    private static final int[] deleteDrawableStates = {StateAttrs.state_to_delete};
    private static final int[] unreadDrawableStates = {StateAttrs.state_unread};

    public ActivityListItem(Context context) {
        super(context);
        initViews();
    }

    protected void initViews() {
        // The application context must be a DatingApplication, or this cast throws
        // ClassCastException.
        application = (DatingApplication) getContext().getApplicationContext();

        // Inflates with this view as the root, so the lookups below find the children; an id
        // missing from the chosen layout leaves its field null.
        inflate(getContext(), getLayoutId(), this);
        photoSection = (UserPhotoSection) findViewById(ViewIds.user_photo_section);
        iconView = (ImageView) findViewById(ViewIds.activity_icon);
        messageView = (TextView) findViewById(ViewIds.activity_message);
        timeView = (TextView) findViewById(ViewIds.activity_time);
        nameView = (TextView) findViewById(ViewIds.activity_screenname);
        // The background resource is applied after inflation; its states react to the deletion and
        // unread flags.
        setBackgroundResource(getBackgroundResId());

        // The section shows a square photo without a border.
        photoSection.setProgressImageResource(AppDrawables.Chat_Avatar_Progress);
    }

    protected int getLayoutId() {
        return LayoutIds.list_item_activities;
    }

    protected int getBackgroundResId() {
        return AppDrawables.bg_activity_list_item;
    }

    /**
     * The notification text and icon are set before the profile lookup, so they show even while
     * the profile loads; an unsupported notification type throws before any profile work is done.
     */
    public void bind(NotificationData data, int itemType) {
        bindNotification(data);

        Profile profile = application.getUserManager().getProfileById(data.getSenderId());
        // A cached profile that is not yet initialised is treated the same as a missing one.
        if (profile == null || !profile.isInited()) {

            if (photoSection != null) photoSection.showProgress();
            // This method does not wait for the load; the name view keeps whatever text it already
            // had.
            application.getNetworkManager().loadProfileById(data.getSenderId(),
                                               "ActivitiesListAdapter.getView");

        } else {
            bindProfile(profile);
            photoSection.setProfile(profile);
        }
    }

    protected void bindProfile(Profile profile) {
        nameView.setText(profile.getLogin());
        // The online-status icon goes to the left of the name only when this boolean resource is
        // true; otherwise the existing compound drawables are left as they are.
        if (getResources().getBoolean(BoolResources.Activities_Item_Name_OnlineStatus)) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(application.getResourceManager().getStatusIcon(
                                                                     profile),
                                                             0,
                                                             0,
                                                             0);
        }

    }

    protected void bindNotification(NotificationData data) {

        // Every case that does not throw assigns this again, so the initial value never reaches
        // setText.
        int stringResource = StringResourceIds.notification_list_body_wink;

        switch (data.getType()) {

            case ASK_FOR_PHOTO:
                stringResource = StringResourceIds.notification_list_body_ask_for_a_photo;
                iconView.setImageResource(AppDrawables.ic_notification_list_request_photo);
                break;
            case ASK_FOR_PHOTO_UPLOADED:
                stringResource = StringResourceIds.notification_list_body_ask_for_photo_uploaded;
                iconView.setImageResource(AppDrawables.ic_notification_list_request_photo);
                break;
            case ASK_FOR_PRIVATE_PHOTO:
                stringResource = StringResourceIds.notification_list_body_ask_for_private_photo;
                iconView.setImageResource(AppDrawables.ic_notification_list_request_privat_photo);
                break;
            case ASK_FOR_PRIVATE_PHOTO_RESPONSE:
                stringResource =
                        StringResourceIds.notification_list_body_ask_for_private_photo_access;
                iconView.setImageResource(AppDrawables.ic_notification_list_access_privat_photo);
                break;
            case VISITOR:
                stringResource = StringResourceIds.notification_list_body_visitor;
                iconView.setImageResource(AppDrawables.ic_notification_list_visitors);
                break;
            case WINK:
                stringResource = StringResourceIds.notification_list_body_wink;
                iconView.setImageResource(AppDrawables.ic_notification_list_wink);
                break;
            // Any type other than these six throws IllegalArgumentException, so callers must pass
            // only supported notifications.
            default:
                throw new IllegalArgumentException("Wrong notification type in list");
        }

        messageView.setText(stringResource);

        timeView.setText(application.getRelativeTimeFormatter().formatRelative(data.getTime()));

        // Only stores the flag; it affects the background the next time the drawable state is
        // rebuilt, for example through setSelectedFlag.
        setUnread(data.isUnread());
    }

    public void setSelectedFlag(boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
        // Makes onCreateDrawableState run again, so the background picks up the new flag.
        refreshDrawableState();
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    // The "to delete" state takes precedence over the "unread" state
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Two extra slots are reserved, and at most one single-attribute set is merged. For
        // example, with selectedFlag and unread both true, only state_to_delete is added.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);

        if (selectedFlag)
            mergeDrawableStates(drawableState, deleteDrawableStates);
        else if (unread)
            mergeDrawableStates(drawableState, unreadDrawableStates);

        return drawableState;
    }

    public void setItemType(int type) {
        this.itemType = type;
    }
}
