/*
 * Sends the Profile stored as a clicked view's tag to the search adapter's selection listener,
 * doing nothing if either of them is null.
 */
package com.galbeto.sdk.ui.adapter;

import android.view.View;

import tn.phoenix.api.models.data.profile.Profile;

class ProfileTagClickListener implements View.OnClickListener {

    final SearchResultsAdapter adapter;

    ProfileTagClickListener(SearchResultsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Profile profile = (Profile) v.getTag();
        if (profile != null && adapter.selectionListener != null) adapter.selectionListener.onProfileLoaded(profile);
    }
}
