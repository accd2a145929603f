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
    public void onResult(AsyncLoader<List<Profile>> caller, List<Profile> result,
                  List<Profile> extra1, List<Profile> extra2) {
        // Only result is passed on, as it is, even when empty. extra1 and extra2 are not used.
        favoritesFragment.setData(result);
    }
}
