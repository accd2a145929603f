/*
 * Forwards a click on a search result photo section to the search adapter's selection listener,
 * passing the section's profile.
 */
package com.galbeto.sdk.ui.adapter;

import android.view.View;

import com.galbeto.sdk.ui.widget.SearchListPhotoSection;

import tn.phoenix.api.models.data.profile.Profile;

class PhotoSectionClickListener implements View.OnClickListener {

    final SearchResultsAdapter adapter;

    PhotoSectionClickListener(SearchResultsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final SearchListPhotoSection photoSection = (SearchListPhotoSection) v;
        final Profile profile = photoSection.getProfile();
        // Nothing happens when the section has no profile or no listener is set.
        if (profile != null && adapter.selectionListener != null) adapter.selectionListener.onProfileLoaded(profile);
    }
}
