/*
 * Profile grid adapter whose cells come from the application's view item factory as UserGridItem
 * views, with data handling and binding left to BaseProfileGridAdapter.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;

import com.galbeto.sdk.ui.widget.UserGridItem;

import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public class UserGridAdapter extends BaseProfileGridAdapter {

    public UserGridAdapter(Context context, List<Profile> data) {
        super(context, data);
    }

    @Override
    protected UserGridItem createItemView() {
        return app.getViewItemFactory().createUserGridItem();
    }
}
