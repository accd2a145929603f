package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

class FavoritesClickListener implements View.OnClickListener {

    final FavoritesGridFragment favoritesFragment;

    FavoritesClickListener(FavoritesGridFragment favoritesFragment) {
        this.favoritesFragment = favoritesFragment;
    }


    @Override
    public void onClick(View view) {
        // The navigation manager decides where to go. This listener keeps no state.
        favoritesFragment.application.getFragmentMediator().navigateFromFavorites();
    }
}
