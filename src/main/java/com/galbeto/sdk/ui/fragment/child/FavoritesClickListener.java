package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

class FavoritesClickListener implements View.OnClickListener {

    final FavoritesGridFragment favoritesFragment;

    FavoritesClickListener(FavoritesGridFragment favoritesFragment) {
        this.favoritesFragment = favoritesFragment;
    }


    @Override
    public void onClick(View view) {
        // Opens search from the empty favourites grid. This listener keeps no state.
        favoritesFragment.application.getFragmentMediator().showSearchFragment();
    }
}
