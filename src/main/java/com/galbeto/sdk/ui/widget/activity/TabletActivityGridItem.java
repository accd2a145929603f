/*
 * Adapts the tablet search-result grid cell to the activity screen. It reuses the parent's photo
 * handling, tags user actions with the activity tracking category, and inflates an overlay body
 * inside the photo section. bindOverlayNotification writes the message, a top icon and a relative
 * time into the overlay and stores the notification as the photo section's tag. The overlay is
 * made visible when a profile is selected, and setOverlayColor needs the overlay views that
 * initViews creates.
 */
package com.galbeto.sdk.ui.widget.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.ui.widget.search.BigPhotoSearchItem;

import tn.phoenix.api.models.data.profile.Profile;

public class TabletActivityGridItem extends BigPhotoSearchItem {

    private View overlayRoot;
    private TextView overlayText;
    private TextView overlayDate;

    public TabletActivityGridItem(Context context, AttributeSet attrs) {
        // The attribute set is ignored; construction goes through the single-argument constructor.
        this(context);
    }

    public TabletActivityGridItem(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return LayoutIds.grid_item_search_result_tablet;
    }

    @Override
    protected void initViews() {
        // The parent's setup runs before userActions and photoSection are used below.
        super.initViews();
        userActions.setTrackingCategory(GATracking.Category.ACTIVITY);
        // The overlay body becomes a child of the photo section; findViewById on this view still
        // finds it because the lookup searches all descendants.
        inflate(getContext(), LayoutIds.grid_item_activity_body, photoSection);
        overlayRoot = findViewById(ViewIds.activity_overlay_root);

        overlayText = (TextView) findViewById(ViewIds.activity_overlay_text);
        overlayDate = (TextView) findViewById(ViewIds.activity_overlay_date);
    }

    @Override
    public void onProfileSelected(Profile profile) {
        super.onProfileSelected(profile);
        // The overlay is shown only after the parent has handled the selection.
        overlayRoot.setVisibility(View.VISIBLE);
    }

    public void setOverlayColor(int colorResId) {
        // Takes a colour resource id, not a colour value, and resolves it through the
        // application's resources.
        overlayRoot.setBackgroundColor(application.getResources().getColor(colorResId));
    }

    /**
     * Handles only four types. Unlike ActivityListItem.bindNotification, the two private-photo
     * types are not supported here and throw IllegalArgumentException.
     */
    public void bindOverlayNotification(NotificationData notification) {
        int stringResource = StringResourceIds.notification_list_body_wink;

        switch (notification.getType()) {

            case ASK_FOR_PHOTO:
                stringResource = StringResourceIds.notification_list_body_ask_for_a_photo;
                // The icon goes into the top drawable slot, so it sits above the message text.
                overlayText.setCompoundDrawablesWithIntrinsicBounds(0,
                                                                    AppDrawables.ic_notification_list_request_photo,
                                                                    0,
                                                                    0);
                break;
            case ASK_FOR_PHOTO_UPLOADED:
                stringResource = StringResourceIds.notification_list_body_ask_for_photo_uploaded;
                overlayText.setCompoundDrawablesWithIntrinsicBounds(0,
                                                                    AppDrawables.ic_notification_list_request_photo,
                                                                    0,
                                                                    0);
                break;
            case WINK:
                stringResource = StringResourceIds.notification_list_body_wink;
                overlayText.setCompoundDrawablesWithIntrinsicBounds(0,
                                                                    AppDrawables.ic_notification_list_wink,
                                                                    0,
                                                                    0);
                break;
            case VISITOR:
                stringResource = StringResourceIds.notification_list_body_visitor;
                overlayText.setCompoundDrawablesWithIntrinsicBounds(0,
                                                                    AppDrawables.ic_notification_list_visitors,
                                                                    0,
                                                                    0);
                break;
            default:
                // Any other type throws, so callers must filter the notifications they pass in.
                throw new IllegalArgumentException("Wrong notification type in list");
        }

        overlayText.setText(stringResource);
        overlayDate.setText(application.getRelativeTimeFormatter().formatRelative(notification.getTime()));
        // Stores the notification as the photo section's tag, replacing any earlier tag.
        photoSection.setTag(notification);
    }
}
