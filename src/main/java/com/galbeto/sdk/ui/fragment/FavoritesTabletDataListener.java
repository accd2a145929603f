/*
 * Callback for an asynchronous profile load. On each result it hands the full profile list to the
 * tablet favorites fragment and ignores the loader and the added and removed lists.
 */
package com.galbeto.sdk.ui.fragment;

import java.util.List;

import com.galbeto.sdk.util.AsyncLoader;
import com.galbeto.sdk.util.ResultCallback;

import tn.phoenix.api.models.data.profile.Profile;

class FavoritesTabletDataListener implements
        ResultCallback<List<Profile>> {
    final FavoritesTabletFragment fragment;

    FavoritesTabletDataListener(FavoritesTabletFragment fragment) {
        this.fragment = fragment;

    }

    public void onResult(AsyncLoader<List<Profile>> loader,
            List<Profile> data, List<Profile> added, List<Profile> removed) {
        fragment.setContentData(data);
    }
}
