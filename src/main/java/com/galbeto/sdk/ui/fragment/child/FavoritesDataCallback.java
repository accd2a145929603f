package com.galbeto.sdk.ui.fragment.child;

import java.util.List;

import com.galbeto.sdk.util.AsyncLoader;
import com.galbeto.sdk.util.ResultCallback;

import tn.phoenix.api.models.data.profile.Profile;

class FavoritesDataCallback implements ResultCallback<List<Profile>> {

    final FavoritesGridFragment favoritesFragment;

    FavoritesDataCallback(FavoritesGridFragment favoritesFragment) {
        this.favoritesFragment = favoritesFragment;
    }


    @Override
    public void onResult(AsyncLoader<List<Profile>> loader, List<Profile> data,
                  List<Profile> added, List<Profile> removed) {
        // Only data is passed on, as it is, even when empty. added and removed are not used.
        favoritesFragment.setData(data);
    }
}
