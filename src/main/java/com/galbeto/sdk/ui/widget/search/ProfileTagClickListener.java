/*
 * Click handler for a search item's basics and location labels that passes the profile stored in
 * the tapped view's tag to the item's listener, and does nothing if either is missing.
 */
package com.galbeto.sdk.ui.widget.search;

import android.view.View;

import tn.phoenix.api.models.data.profile.Profile;

class ProfileTagClickListener implements View.OnClickListener {

    final BigPhotoSearchItem item;

	ProfileTagClickListener(BigPhotoSearchItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
        final Profile profile = (Profile) v.getTag();
        if (profile != null && item.listener != null) {
            item.listener.onProfileLoaded(profile);
	    }
	}
}
