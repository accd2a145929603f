/*
 * Profile grid adapter whose only specialization is building each cell as a user grid item through
 * the application's view item factory.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;

import com.galbeto.sdk.ui.widget.UserGridItem;

import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public class ProfileGridAdapter extends BaseProfileGridAdapter {

	public ProfileGridAdapter(Context context, List<Profile> profiles) {
		super(context, profiles);
	}

	@Override
	protected UserGridItem createItemView() {
        return app.getViewItemFactory().createUserGridItem();
	}
}
