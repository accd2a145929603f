/*
 * Tablet grid cell for search results that adds action buttons and an online-status icon to the
 * generic user grid item. It turns off the photo attributes before each bind, so its applyBasics
 * override shows only the status icon.
 */
package com.galbeto.sdk.ui.widget.search;

import android.content.Context;
import android.widget.ImageView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.widget.SearchUserActionsSection;
import com.galbeto.sdk.ui.widget.UserGridItem;

import tn.phoenix.api.models.data.profile.Profile;

public class TabletGridSearchItem extends UserGridItem {

    private SearchUserActionsSection userActions;
    private ImageView onlineStatusIcon;

    public TabletGridSearchItem(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
        userActions = (SearchUserActionsSection) findViewById(ViewIds.user_actions);
        userActions.setTrackingCategory(GATracking.Category.SEARCH);
        onlineStatusIcon = (ImageView) findViewById(ViewIds.status_online);
    }

    @Override
    public void onProfileSelected(Profile profile) {
        // Cleared before the base bind so that applyBasics, if the base class calls it during this
        // bind, takes the status-icon branch.
        photoAttrsVisible = false;
        super.onProfileSelected(profile);
        userActions.bindProfile(profile);
    }

    @Override
    protected int layoutResId() {
        return LayoutIds.grid_item_search_result_tablet;
    }

    @Override
    protected void applyBasics(Profile profile) {
        if (!photoAttrsVisible) {
            onlineStatusIcon.setImageResource(app.getResourceManager().getStatusIcon(profile));
        } else {
            super.applyBasics(profile);
        }
    }
}
