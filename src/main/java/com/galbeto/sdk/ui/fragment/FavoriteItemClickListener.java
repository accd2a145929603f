/*
 * Opens the profile behind a tapped favorites list row through the application's fragment
 * mediator.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import tn.phoenix.api.models.data.profile.Profile;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavoritesListFragment fragment;

    FavoriteItemClickListener(FavoritesListFragment fragment) {
        this.fragment = fragment;

    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Profile profile = fragment.adapter
                .getProfile(position);
        // The adapter may return null for a position, and then the click does nothing.
        if (profile != null) {
            fragment.application.getFragmentMediator().showProfile(
                    profile);
        }
    }
}
