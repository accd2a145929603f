/*
 * Concrete profile grid adapter whose cells come from the application's view item factory;
 * everything else is inherited from BaseProfileGridAdapter.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;

import com.galbeto.sdk.ui.widget.UserGridItem;

import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public class ProfileGridAdapter2 extends BaseProfileGridAdapter {

    public ProfileGridAdapter2(Context context, List<Profile> profiles) {
        super(context, profiles);
    }

    @Override
    protected UserGridItem createItemView() {
        return app.getViewItemFactory().createUserGridItem();
    }
}
