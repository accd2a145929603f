/*
 * Click handler for a search item's photo section that opens the profile the section currently
 * shows.
 */
package com.galbeto.sdk.ui.widget.search;

import android.view.View;

import com.galbeto.sdk.ui.widget.SearchListPhotoSection;

import tn.phoenix.api.models.data.profile.Profile;

class PhotoSectionClickListener implements View.OnClickListener {

    final BigPhotoSearchItem item;

	PhotoSectionClickListener(BigPhotoSearchItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
        final Profile profile = ((SearchListPhotoSection) v).getProfile();
        // Nothing happens until the section has a profile; with no item listener, the profile is
        // shown through the fragment mediator instead.
        if (profile != null) {
            if (item.listener != null) {
            item.listener.onProfileLoaded(profile);
        } else {
                item.application.getFragmentMediator().showProfile(profile);
            }
        }
	}
}
